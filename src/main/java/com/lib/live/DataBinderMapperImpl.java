/*
 * Data-binding mapper for this module whose own layout table is empty, so it builds no bindings
 * itself; collectDependencies lists the mappers of the two libraries it relies on. Both
 * getDataBinder overloads only check that a view has a tag when the layout id maps to a positive
 * value, and they return null on every path. getLayoutId resolves a tag through the
 * ForegroundBinder.layoutKeys map.
 */
package com.lib.live;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import layouts.ForegroundBinder;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Created empty with capacity 0; while it stays empty, every lookup returns 0 and the tag
     * checks below never run.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lib.common.DataBinderMapperImpl());
        return result;
    }

    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an absent key, and the test below treats that as "not
        // from this module".
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns early for an empty array, before views[0] is read.
        if(views.length == 0) {
            return null;
        }
        final int localizedLayoutId = DataBinderMapperImpl.layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            if(views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    public final int getLayoutId(String tag) {
        if(tag == null) {
            // A null tag maps to 0, the same result as an unknown tag below.
            return 0;
        }
        final Integer layoutId = (Integer) ForegroundBinder.layoutKeys.get(tag);
        // Example: a tag missing from layoutKeys gives a null Integer and therefore 0.
        return layoutId != null ? layoutId.intValue() : 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
