/*
 * Data binding mapper for the login module. It lists the mappers it depends on, maps layout names
 * to ids through LayoutKeyMap, and requires a tag on views bound to a registered layout. Both
 * getDataBinder variants return null.
 */
package com.lib.login;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * SparseIntArray.get returns 0 for a missing key, so a layout id that is not listed here skips
     * the tag check.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        ArrayList list = new ArrayList(2);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.lib.common.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        int i2 = layoutIds.get(i);
        if (i2 > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        int i = 0;
        if (str == null) {
            return i;
        }
        HashMap hashMap = LayoutKeyMap.idsByName;
        // Returns 0 for a null name, a name not in the map, or a name mapped to null. For example,
        // a name stored with 7 returns 7.
        return (!hashMap.containsKey(str) || (num = (Integer) LayoutKeyMap.idsByName.get(str)) == null) ? i : num.intValue();
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        ViewDataBinding binding = null;
        // This is checked first so that an empty array returns null instead of failing on
        // viewArr[0]. Only the first view's tag is checked.
        if (viewArr.length == 0) {
            return binding;
        }
        int i2 = layoutIds.get(i);
        if (i2 > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return binding;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
