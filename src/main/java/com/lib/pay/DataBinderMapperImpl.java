/*
 * Data binding mapper for the pay module; with no layouts registered it returns no bindings itself
 * and points lookups to the base adapters and common mappers.
 */
package com.lib.pay;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Starts empty, so get yields 0 for any id and the "view must have a tag" error can only fire
     * if entries are added.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lib.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int internal) {
        // Throws only when the id is registered and the view lacks a tag; every other case returns
        // null.
        if (layoutIds.get(internal) <= 0 || view.getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int internal) {
        if (view.length == 0) {
            return null;
        } else {
            int localizedLayoutId = layoutIds.get(internal);
            if (localizedLayoutId > 0 && view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
    }

    @Override
    public final int getLayoutId(String tag) {
        // Returns 0 for a null tag or one absent from PayDataBindingKeys.keys; a non-Integer value
        // there would throw ClassCastException.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = (Integer) PayDataBindingKeys.keys.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
