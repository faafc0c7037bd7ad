/*
 * Data binding mapper for the nearby module: it registers no layouts, so neither getDataBinder
 * overload builds a binding, and lookups are handed on through its dependency list.
 */
package com.lib.ne;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns 0 for every id and the tag checks below cannot throw unless entries
     * are added.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        // Lists the base adapters mapper and the common module's mapper, so the merged data
        // binding mapper can try them for layouts this module does not know.
        ArrayList result = new ArrayList(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lib.common.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int internal) {
        if (layoutIds.get(internal) <= 0 || view.getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int internal) {
        // An empty view array yields null; otherwise only the first root view's tag is checked.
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
        // Null or unknown tags map to 0, meaning no layout; NearbyDataBindingKeys.keys starts
        // empty.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = (Integer) NearbyDataBindingKeys.keys.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
