package com.lib.mine.activity;

import kotlin.jvm.functions.Function1;
import units.UnitResult;

/**
 * Stateless singleton that shows a "Follow success" toast and returns the unit result.
 */
public final class FollowSuccessToastAction implements Function1<Object, Object> {
    public static final FollowSuccessToastAction INSTANCE;

    static {
        INSTANCE = new FollowSuccessToastAction();
    }

    @Override
    public final Object invoke(Object obj){
        Object[] args = new Object[0];
        com.blankj.utilcode.util.v_2 utils = com.blankj.utilcode.util.v_2.g;
        // A formatted result that is null or empty is replaced by marker text, so an empty toast
        // is never shown.
        String string = com.blankj.utilcode.util.b_2.e("Follow success", args);
        if (string == null) {
            string = "toast null";
        } else if (string.length() == 0) {
            string = "toast nothing";
        }
        com.blankj.utilcode.util.n_2.b(new com.blankj.utilcode.util.q_2(string, 0));
        UnitResult result = UnitResult.INSTANCE;
        return result;
    }
}
