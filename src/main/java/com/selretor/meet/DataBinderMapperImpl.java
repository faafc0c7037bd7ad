/*
 * Top-level data binding mapper of the app: it registers no layouts or tag keys of its own and
 * lists the base adapters mapper plus one mapper per feature module, so binding lookups resolve in
 * those modules.
 */
package com.selretor.meet;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Empty, so get returns 0 for every id and both getDataBinder overloads return null without
     * reading the view's tag.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    @Override
    public final List collectDependencies() {
        // Capacity 12 matches the twelve mappers added below; a new module with bindings needs its
        // mapper added to this list.
        ArrayList result = new ArrayList(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.lib.anchor.DataBinderMapperImpl());
        result.add(new com.lib.common.DataBinderMapperImpl());
        result.add(new com.lib.connect.DataBinderMapperImpl());
        result.add(new com.lib.gift.DataBinderMapperImpl());
        result.add(new com.lib.im.DataBinderMapperImpl());
        result.add(new com.lib.live.DataBinderMapperImpl());
        result.add(new com.lib.login.DataBinderMapperImpl());
        result.add(new com.lib.main.DataBinderMapperImpl());
        result.add(new com.lib.mine.DataBinderMapperImpl());
        result.add(new com.lib.ne.DataBinderMapperImpl());
        result.add(new com.lib.pay.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int internal) {
        // Throws only for a registered id on a view with no tag; otherwise returns null.
        if (layoutIds.get(internal) <= 0 || view.getTag() != null) {
            return null;
        } else {
            throw new RuntimeException("view must have a tag");
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int internal) {
        // An empty array gives null; otherwise only the first view's tag is checked.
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
        // A null tag, or one absent from MeetDataBindingKeys.keys, maps to 0.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = (Integer) MeetDataBindingKeys.keys.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // The app module declares no binding variables of its own; the module mappers name theirs.
        return null;
    }
}
