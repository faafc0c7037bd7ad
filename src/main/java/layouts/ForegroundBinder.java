/*
 * Builds a static tag-to-layout-id map once, when the class is initialized. Each key is a binding
 * layout tag with a _0 suffix, and each value is a layout resource id.
 */
package layouts;

import java.util.HashMap;

import com.lib.mine.R;

/**
 * Tag to layout id table read by getLayoutId of the mine mapper: the reverse of that mapper's id
 * table, so the two must list the same eight layouts. The live mapper, which binds no layouts of
 * its own, reads it too; a tag found here names the same layout whichever mapper answers.
 */
public abstract class ForegroundBinder {
    /**
     * Public and mutable. The static block fills it during class initialization, before any other
     * code can read it.
     */
    public static final HashMap<String, Integer> layoutKeys = new HashMap<String, Integer>(8);

    static {
        layoutKeys.put("layout/activity_gem_store_0", R.layout.activity_gem_store);
        layoutKeys.put("layout/dialog_gem_retain_0", R.layout.dialog_gem_retain);
        // A tag need not match its layout's resource name: dialog_im_request_push_permission_0
        // maps to dialog_prompt_chat.
        layoutKeys.put("layout/dialog_im_request_push_permission_0", R.layout.dialog_prompt_chat);
        layoutKeys.put("layout/dialog_invitation_0", R.layout.dialog_invitation);
        layoutKeys.put("layout/dialog_request_push_permission_0", R.layout.dialog_notification_recharge);
        layoutKeys.put("layout/dialog_request_push_permission_sign_suc_0", R.layout.dialog_notification);
        layoutKeys.put("layout/fragment_coin_record_0", R.layout.fragment_coin_record);
        layoutKeys.put("layout/item_consume_0", R.layout.item_consume);
    }
}
