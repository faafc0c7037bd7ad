/*
 * No-argument callback that navigates to the "/me/report" route with the label "IM", passing the
 * text stored at construction inside an ImChatCallback2; it always returns Unit.
 */
package com.lib.im;


import kotlin.jvm.functions.Function0;
import router.RouteNavigator;

import kotlin.Unit;

public final class ReportFeedbackAction implements Function0<Object> {
    public final String reportText;

    public ReportFeedbackAction(String text) {
        this.reportText = text;
    }

    @Override
    public final Object invoke() {
        String text = this.reportText;
        RouteNavigator.navigate("/me/report", "IM", new ImChatCallback2(text, 3));
        return Unit.INSTANCE;
    }
}
