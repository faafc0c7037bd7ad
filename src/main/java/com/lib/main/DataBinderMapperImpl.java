/*
 * Data binding mapper for the main module. It declares four dependency mappers so that layouts
 * from those modules can be resolved. It looks up layout names through this package's LayoutKeyMap
 * and requires a tag on views bound to a registered layout. Both getDataBinder variants return
 * null.
 */
package com.lib.main;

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
     * An id counts as registered only if it maps to a positive value here, because get returns 0
     * for a missing key.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        ArrayList list = new ArrayList(4);
        list.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        list.add(new com.lib.anchor.DataBinderMapperImpl());
        list.add(new com.lib.common.DataBinderMapperImpl());
        list.add(new com.lib.live.DataBinderMapperImpl());
        return list;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int i) {
        if (layoutIds.get(i) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] viewArr, int i) {
        ViewDataBinding binding = null;
        if (viewArr.length == 0) {
            return binding;
        }
        // The length check above keeps an empty array from reaching viewArr[0]. Only the first
        // view's tag is tested.
        if (layoutIds.get(i) > 0 && viewArr[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return binding;
    }

    @Override
    public final int getLayoutId(String str) {
        Integer num;
        int i = 0;
        if (str == null) {
            return i;
        }
        HashMap hashMap = LayoutKeyMap.idsByName;
        // Returns 0 for a null name, an unknown name, or a null value. Otherwise it returns the
        // stored Integer, so a name stored with 12 returns 12.
        return (!hashMap.containsKey(str) || (num = (Integer) LayoutKeyMap.idsByName.get(str)) == null) ? i : num.intValue();
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
