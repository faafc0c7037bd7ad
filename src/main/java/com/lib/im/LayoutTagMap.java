/*
 * Reverse lookup for the chat module's eight layouts, from the "layout/<name>_0" tag string to the
 * layout resource id. Each putLayoutTags call in the static block passes two id-and-tag pairs. The
 * ids must match those in DataBinderMapperImpl's table so that getLayoutId and getDataBinder
 * agree.
 */
package com.lib.im;

import helpers.BindingHelper;

import java.util.HashMap;

public abstract class LayoutTagMap {
    public static final HashMap layoutTags = new HashMap(8);

    static {
        BindingHelper.putLayoutTags(2131558439, layoutTags, "layout/activity_chat_0", 2131558558, "layout/fragment_chat_list_0");
        BindingHelper.putLayoutTags(2131558569, layoutTags, "layout/fragment_pay_message_0", 2131558593, "layout/item_chat_receive_audio_0");
        BindingHelper.putLayoutTags(2131558599, layoutTags, "layout/item_chat_receive_pay_im_0", 2131558601, "layout/item_chat_send_audio_0");
        BindingHelper.putLayoutTags(2131558607, layoutTags, "layout/item_chat_send_message_recharge_0", 2131558739, "layout/popup_record_audio_state_0");
    }
}
