/*
 * Provides one shared, stateless Kotlin function that ignores its argument, shows the text "Follow
 * success" through ToastUtils' default maker and returns Unit.
 */
package com.lib.mine.activity;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class FollowSuccessToastAction implements Function1<Object, Object> {
    public static final FollowSuccessToastAction INSTANCE;

    static {
        INSTANCE = new FollowSuccessToastAction();
    }

    @Override
    public final Object invoke(Object obj){
        Object[] args = new Object[0];
        com.blankj.utilcode.util.ToastUtils utils = com.blankj.utilcode.util.ToastUtils.getDefaultMaker();
        String string = com.blankj.utilcode.util.StringUtils.format("Follow success", args);
        // A null result becomes "toast null" and an empty one becomes "toast nothing", so show
        // always receives non-empty text.
        if (string == null) {
            string = "toast null";
        } else if (string.length() == 0) {
            string = "toast nothing";
        }
        utils.show(string);
        Unit result = Unit.INSTANCE;
        return result;
    }
}
