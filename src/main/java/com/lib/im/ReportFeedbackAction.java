package com.lib.im;

import functions.NoArgCallback;

import navigation.RouteNavigator;

import support.UnitResult;

/**
 * Callback that opens the report screen tagged as IM and passes the stored text along.
 */
public final class ReportFeedbackAction implements NoArgCallback {
    public final String reportText;

    public ReportFeedbackAction(String text) {
        this.reportText = text;
    }

    @Override
    public final Object invoke() {
        String text = this.reportText;
        // The text goes into the callback given to the navigator and is read there, not in this
        // class.
        RouteNavigator.navigate("/me/report", "IM", new ImChatCallback2(text, 3), 6);
        return UnitResult.INSTANCE;
    }
}
