/*
 * A mapper that answers every layout query with nothing and names a single variable id. Merging it
 * adds that one name and no bindings.
 */
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

/**
 * Mapper the data-binding compiler generates for the binding-adapters library: the library has no
 * layouts, so it binds nothing; it only names the one variable id every module shares, BR._all.
 * Every module mapper lists it first among its dependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // null means no layout of this library matches the view.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 means no layout id for any tag.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 has a name; for example, 0 gives _all and 5 gives null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Empty, so the merge adds nothing further through this mapper.
        return Collections.emptyList();
    }
}
