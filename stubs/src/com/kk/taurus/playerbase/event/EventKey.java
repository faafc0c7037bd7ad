// Stand-in for PlayerBase (com.kk.taurus.playerbase, not served): keys of the event bundles.
package com.kk.taurus.playerbase.event;

public final class EventKey {
    public static final String INT_ARG1 = "int_arg1";
    public static final String INT_ARG2 = "int_arg2";
    public static final String STRING_DATA = "string_data";

    private EventKey() {
    }
}
