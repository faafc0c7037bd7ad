/*
 * Builds a static table from layout tag strings to this module's layout resource ids.
 * DataBinderMapperImpl.getLayoutId reads it.
 */
package com.lib.connect;

import java.util.HashMap;

public abstract class LayoutTags {

  // Maps a layout tag to its layout resource id
  public static final HashMap<String, Integer> layoutTags = new HashMap<String, Integer>(4);

  static {
    // Keys must equal the tag strings that getDataBinder compares against, or getLayoutId returns
    // 0 for them.
    layoutTags.put("layout/dialog_bound_0", com.lib.connect.R.layout.dialog_bound);
    layoutTags.put("layout/dialog_member_sign_0", com.lib.connect.R.layout.sign_dialog);
    layoutTags.put("layout/dialog_member_sign_item_0", com.lib.connect.R.layout.dialog_member_sign_item);
    layoutTags.put("layout/dialog_sign_reward_item_0", com.lib.connect.R.layout.reward_data);
  }
}
