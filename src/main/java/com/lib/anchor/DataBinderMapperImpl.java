/*
 * Data binding mapper for the anchor module that builds no bindings itself. Its layout table is
 * created empty, so both getDataBinder overloads return null, and layouts are left to the two
 * mappers returned by collectDependencies: the library's base adapters and the common module.
 * getLayoutId maps tags through the shared LayoutIdMap table.
 */
package com.lib.anchor;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray layoutIds;

    public DataBinderMapperImpl() {
    }

    static {
        // Capacity 0 and nothing is ever put, so every get on this table returns the default 0.
        layoutIds = new SparseIntArray(0);
    }

    @Override
    public final List collectDependencies() {
        List mappers = new ArrayList(2);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.lib.common.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        // Index is always 0 here, so the tag check never throws and the method ends with null.
        final int index = layoutIds.get(layoutId);
        if (index > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
        if (views.length == 0) {
            return null;
        }
        final int index = layoutIds.get(layoutId);
        if (index > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(final String tag) {
        int layoutId = 0;
        if (null == tag) {
            // A tag absent from LayoutIdMap also yields 0, because layoutId keeps its initial
            // value.
            return 0;
        } else {
            final Integer value = (Integer)LayoutIdMap.layoutIdMap.get(tag);
            if (null != value) {
                layoutId = value;
            }

            return layoutId;
        }
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
