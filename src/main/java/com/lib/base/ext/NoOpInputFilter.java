package com.lib.base.ext;

import view.ViewFinder;

public final class NoOpInputFilter extends ViewFinder {
    /**
     * Single shared instance; the class has no state, so one copy is enough for every use.
     */
    public static final com.lib.base.ext.NoOpInputFilter instance = new com.lib.base.ext.NoOpInputFilter();
}
