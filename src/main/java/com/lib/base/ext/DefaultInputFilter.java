package com.lib.base.ext;

import view.ViewFinder;

/**
 * Declares no members and inherits all behaviour from ViewFinder.
 */
public final class DefaultInputFilter extends ViewFinder {
}
