/*
 * Binds this module's layout resources to their generated binding objects. A static table turns
 * each layout resource id into a case number from 1 to 8. getDataBinder looks that number up,
 * checks the root view's tag string, and then either assembles the binding from the mapped child
 * views or passes the view to a binding class constructor. collectDependencies lists two further
 * mappers, from the base adapters library and the common module, for the framework to consult as
 * well. getLayoutId resolves tag names through ForegroundBinder's key table, and layouts missing
 * from the table yield null or 0 rather than an error.
 */
package com.lib.mine;

import helpers.BindingHelper;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding3.CoinRecordBinding;
import app.ui.binding3.CoinRecordBindingImpl;
import app.ui.binding3.ImageTextAltBindingImpl;
import app.ui.binding3.ImageTextBindingImpl;
import app.ui.binding3.ImageTextItemBindingImpl;
import app.ui.binding3.InputFieldBindingImpl;
import app.ui.binding3.PanelBindingImpl;
import app.ui.binding3.PayMethodBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import layouts.ForegroundBinder;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are layout resource ids and values run from 1 to 8. SparseIntArray.get returns 0 for a
     * missing key, so callers treat any value at or below zero as a layout this mapper does not
     * handle.
     */
    public static final SparseIntArray layoutIdMap;
    static {
        // The initial capacity of 8 matches the eight entries put below, so the array does not
        // need to grow.
        SparseIntArray sparseIntArray = new SparseIntArray(8);
        layoutIdMap = sparseIntArray;
        sparseIntArray.put(R.layout.activity_gem_store, 1);
        layoutIdMap.put(R.layout.dialog_gem_retain, 2);
        layoutIdMap.put(R.layout.dialog_prompt_chat, 3);
        layoutIdMap.put(R.layout.dialog_invitation, 4);
        layoutIdMap.put(R.layout.dialog_notification_recharge, 5);
        layoutIdMap.put(R.layout.dialog_notification, 6);
        layoutIdMap.put(R.layout.fragment_coin_record, 7);
        layoutIdMap.put(R.layout.item_consume, 8);
    }
    @Override
    public final List collectDependencies() {
        final ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.lib.common.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int n) {
        final int value = DataBinderMapperImpl.layoutIdMap.get(n);
        if (value <= 0) {
            return null;
        }
        // The tag is read only after the table check, so views of layouts this mapper does not
        // handle never throw here.
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        switch (value) {
            case 8: {
                if ("layout/item_consume_0".equals(tag)) {
                    Object ids = CoinRecordBindingImpl.viewIds;
                    // mapBindings walks the view tree into a 5-slot array laid out by
                    // CoinRecordBindingImpl.viewIds, and the cast below shows the root
                    // ConstraintLayout sits at slot 0. The slot number must stay in step with that
                    // id table.
                    Object[] bindings = CoinRecordBindingImpl.mapBindings(view, 5, CoinRecordBindingImpl.viewIds);
                    AppCompatImageView imageAt4 = (AppCompatImageView) bindings[4];
                    AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
                    AppCompatTextView textAt2 = (AppCompatTextView) bindings[2];
                    AppCompatTextView textAt1 = (AppCompatTextView) bindings[1];
                    // The constructor takes the three text views in the order slot 3, slot 2, slot
                    // 1, and the null is passed as the component argument.
                    CoinRecordBindingImpl binding = new CoinRecordBindingImpl(null, view, textAt3, textAt2, textAt1);
                    // Setting all bits marks every binding expression dirty, so the first pass
                    // evaluates all of them.
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    // The layout marker tags on the root and bound children are cleared once
                    // consumed. The binding is then stored under the dataBinding id so later
                    // lookups on this view return this same object.
                    binding.valueText.setTag(null);
                    binding.timeText.setTag(null);
                    binding.titleText.setTag(null);
                    view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                    // Schedules the first full evaluation of the binding expressions before the
                    // binding is handed back.
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(BindingHelper.concat(tag, "The tag for item_consume is invalid. Received: "));
            }
            case 7: {
                if ("layout/fragment_coin_record_0".equals(tag)) {
                    Object ids = CoinRecordBinding.sViewsWithIds;
                    // fragment_coin_record uses a 6-slot array laid out by
                    // CoinRecordBinding.sViewsWithIds, again with the root ConstraintLayout at
                    // slot 0.
                    Object[] bindings = CoinRecordBinding.mapBindings(view, 6, CoinRecordBinding.sViewsWithIds);
                    AppCompatTextView textAt3 = (AppCompatTextView) bindings[3];
                    View viewAt4 = (View) bindings[4];
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) bindings[5];
                    RecyclerView recyclerView = (RecyclerView) bindings[2];
                    View viewAt1 = (View) bindings[1];
                    // The argument order is slot 3, 4, 5, 2, then 1, so it must match the
                    // constructor's parameter order and not the slot order.
                    CoinRecordBinding binding = new CoinRecordBinding(null, view, textAt3, viewAt4, refreshLayout, recyclerView, viewAt1);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    binding.footerView.setTag(null);
                    binding.recyclerView.setTag(null);
                    view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(BindingHelper.concat(tag, "The tag for fragment_coin_record is invalid. Received: "));
            }
            case 6: {
                if ("layout/dialog_request_push_permission_sign_suc_0".equals(tag)) {
                    // Cases 6 down to 3 leave all child lookup to the binding class's
                    // single-argument constructor; this method only checks the tag.
                    return new ImageTextBindingImpl(view);
                }
                throw new IllegalArgumentException(BindingHelper.concat(tag, "The tag for dialog_request_push_permission_sign_suc is invalid. Received: "));
            }
            case 5: {
                if ("layout/dialog_request_push_permission_0".equals(tag)) {
                    return new ImageTextAltBindingImpl(view);
                }
                throw new IllegalArgumentException(BindingHelper.concat(tag, "The tag for dialog_request_push_permission is invalid. Received: "));
            }
            case 4: {
                if ("layout/dialog_invitation_0".equals(tag)) {
                    return new InputFieldBindingImpl(view);
                }
                throw new IllegalArgumentException(BindingHelper.concat(tag, "The tag for dialog_invitation is invalid. Received: "));
            }
            case 3: {
                if ("layout/dialog_im_request_push_permission_0".equals(tag)) {
                    return new ImageTextItemBindingImpl(view);
                }
                throw new IllegalArgumentException(BindingHelper.concat(tag, "The tag for dialog_im_request_push_permission is invalid. Received: "));
            }
            case 2: {
                if ("layout/dialog_gem_retain_0".equals(tag)) {
                    Object ids = PanelBindingImpl.viewIdIndex;
                    // dialog_gem_retain fills 6 slots, but only slot 2 and slot 1 are passed to
                    // the constructor. Slot 0 is the root whose tag is cleared below.
                    Object[] bindings = PanelBindingImpl.mapBindings(view, 6, PanelBindingImpl.viewIdIndex);
                    AppCompatImageView imageAt3 = (AppCompatImageView) bindings[3];
                    AppCompatTextView textAt1 = (AppCompatTextView) bindings[1];
                    AppCompatTextView textAt5 = (AppCompatTextView) bindings[5];
                    AppCompatTextView textAt4 = (AppCompatTextView) bindings[4];
                    View viewAt2 = (View) bindings[2];
                    PanelBindingImpl binding = new PanelBindingImpl(view, viewAt2, textAt1, null);
                    binding.dirtyFlags = -1L;
                    ((ConstraintLayout) bindings[0]).setTag(null);
                    binding.textView.setTag(null);
                    view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException(BindingHelper.concat(tag, "The tag for dialog_gem_retain is invalid. Received: "));
            }
            case 1: {
                // The negated test throws first; otherwise the outcome matches the other cases,
                // with a mismatched tag rejected and a matching one producing the binding.
                if (!"layout/activity_gem_store_0".equals(tag)) {
                    throw new IllegalArgumentException(BindingHelper.concat(tag, "The tag for activity_gem_store is invalid. Received: "));
                }
                return new PayMethodBinding(view);
            }
            // The table holds only values 1 to 8, and values at or below 0 return earlier, so this
            // branch is reached only if the table gains a new value without a matching case.
            default: {
                return null;
            }
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] array, final int n) {
        if (array.length == 0) {
            return null;
        }
        if (DataBinderMapperImpl.layoutIdMap.get(n) > 0 && array[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public final int getLayoutId(final String s) {
        if (s == null) {
            return 0;
        }
        // A null name and a name absent from ForegroundBinder.layoutKeys both give 0. The cast
        // assumes the table stores Integer values.
        final Integer layoutId = (Integer) ForegroundBinder.layoutKeys.get(s);
        return (layoutId != null) ? layoutId : 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
