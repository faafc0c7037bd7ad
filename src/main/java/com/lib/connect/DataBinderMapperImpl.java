/*
 * Maps layout resource ids to data binding objects for four layouts of this module. A resource id
 * is first turned into a small local constant through layoutIds, then the view's tag is checked
 * against an expected tag string before the matching binding class is built. getLayoutId goes the
 * other way and looks a tag up in LayoutTags. Layouts missing from the table give null, and
 * collectDependencies returns two further mappers beside this one.
 */
package com.lib.connect;

import app.binding.DialogBoundBinding;
import app.binding.RewardItemBindingImpl;
import app.binding.RewardStatusBindingImpl;
import app.binding.SignDialogBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
  private static final int LAYOUT_DIALOGBOUND = 1;
  private static final int LAYOUT_DIALOGMEMBERSIGN = 2;
  private static final int LAYOUT_DIALOGMEMBERSIGNITEM = 3;
  private static final int LAYOUT_DIALOGSIGNREWARDITEM = 4;
  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * "not this module's layout".
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(4);
  static {
    layoutIds.put(com.lib.connect.R.layout.dialog_bound, LAYOUT_DIALOGBOUND);
    layoutIds.put(com.lib.connect.R.layout.sign_dialog, LAYOUT_DIALOGMEMBERSIGN);
    layoutIds.put(com.lib.connect.R.layout.dialog_member_sign_item, LAYOUT_DIALOGMEMBERSIGNITEM);
    layoutIds.put(com.lib.connect.R.layout.reward_data, LAYOUT_DIALOGSIGNREWARDITEM);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // A zero result means the layout id is not in the table, so the method falls through to null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is a hard error here, not a lookup miss that would return null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For example, sign_dialog maps to 2, so the view's tag must equal
      // "layout/dialog_member_sign_0", or an IllegalArgumentException is thrown.
      switch(localizedLayoutId) {
        case  LAYOUT_DIALOGBOUND: {
          if("layout/dialog_bound_0".equals(tag)) {
            return new DialogBoundBinding(view);
          }
          throw new IllegalArgumentException("The tag for dialog_bound is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMBERSIGN: {
          if("layout/dialog_member_sign_0".equals(tag)) {
            return new SignDialogBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dialog_member_sign is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMBERSIGNITEM: {
          if("layout/dialog_member_sign_item_0".equals(tag)) {
            return new RewardItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dialog_member_sign_item is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSIGNREWARDITEM: {
          if("layout/dialog_sign_reward_item_0".equals(tag)) {
            return new RewardStatusBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for dialog_sign_reward_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array returns null before any table lookup.
    if(views.length == 0) {
      return null;
    }
    // Even for a known layout, this form only checks the first view's tag and builds no binding,
    // so every path ends in null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same value as a tag missing from LayoutTags.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.layoutTags.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of two matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.lib.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module's bindings take their variables through typed setters; no names are kept.
    return null;
  }
}
