/*
 * Maps the common module's six layouts to their generated bindings. A static table turns a layout
 * resource id into an index from 1 to 6. getDataBinder looks up that index and checks that the
 * root view's tag names the matching layout variant. It then gathers the tagged views under the
 * root, builds the binding from them, stores the binding in the root's dataBinding tag and
 * invalidates it. getLayoutId goes the other way, from a tag string to a layout id through
 * LayoutTagMap.
 */
package com.lib.common;

import helpers.BindingHelper;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.PlayerView;

import layouts.LayoutTagMap;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding2.ActivityBackSingleContainerBinding;
import app.ui.binding2.ActivitySimpleToolbarBinding;
import app.ui.binding2.ActivitySingleContainerBinding;
import app.ui.binding2.ViewerBinding;
import app.ui.binding2.PlayerPreviewBindingImpl;
import app.ui.binding2.ItemVideoPreviewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Layout resource id to the index of the binding built for it.
    public static final SparseIntArray viewLayoutIds;

    public DataBinderMapperImpl() {
    }

    static {
        // The capacity of 6 matches the six entries. Any layout id not put here reads back as 0,
        // which getDataBinder treats as not belonging to this module.
        SparseIntArray ids = new SparseIntArray(6);
        viewLayoutIds = ids;
        // Indices start at 1 so that 0, the value SparseIntArray.get returns for a missing key,
        // can mean no match.
        ids.put(2131558438, 1);
        viewLayoutIds.put(2131558459, 2);
        viewLayoutIds.put(2131558460, 3);
        viewLayoutIds.put(2131558530, 4);
        viewLayoutIds.put(2131558575, 5);
        viewLayoutIds.put(2131558622, 6);
    }

    @Override
    public final List collectDependencies() {
        // Only the base adapters mapper is listed here; the anchor module's mapper lists both that
        // mapper and this one.
        List mappers = new ArrayList(1);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View view, final int layoutId) {
        // For example, layoutId 2131558460 gives index 3 and reaches the activity_single_container
        // case. An id not in the table gives 0, and the method returns null at the end.
        final int index = viewLayoutIds.get(layoutId);
        if (index > 0) {
            final Object tag = view.getTag();
            // Any layout that has an index must carry its layout tag, so a missing tag is an error
            // rather than a quiet null.
            if (null == tag) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each binding maps the inflated views by index, marks itself dirty and clears the bound views' tags.
                switch (index) {
                    case 1: {
                        // The tag must equal this exact string, including the _0 suffix. Any other
                        // tag on a view with this index falls through to the
                        // IllegalArgumentException below, and the message carries the received
                        // tag.
                        if ("layout/activity_back_single_container_0".equals(tag)) {
                            // mapBindings fills 4 slots from the view tree. Slot 0 is the root
                            // ConstraintLayout, and slots 1 to 3 are read below as the container,
                            // the plain view and the image view.
                            final Object[] bindings = ActivityBackSingleContainerBinding.mapBindings(view, 4, ActivityBackSingleContainerBinding.viewsWithIds);
                            final AppCompatImageView imageView = (AppCompatImageView) bindings[3];
                            final FrameLayout container = (FrameLayout) bindings[1];
                            final View plainView = (View) bindings[2];
                            final ActivityBackSingleContainerBinding binding = new ActivityBackSingleContainerBinding(null, view, imageView, container, plainView);
                            // -1L sets every dirty bit, so the first binding pass treats every
                            // expression as changed.
                            binding.dirtyFlags = -1L;
                            // The child and root tags were only needed to locate these views
                            // during mapping, so they are cleared once mapped.
                            binding.container.setTag(null);
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.view.setTag(null);
                            // Storing the binding under the dataBinding key lets later lookups on
                            // this root view find this same binding.
                            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }

                        // This line is reached only when the index matched but the tag string did
                        // not.
                        final String message = BindingHelper.concat(tag, "The tag for activity_back_single_container is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    case 2: {
                        if ("layout/activity_simple_toolbar_0".equals(tag)) {
                            // There are four slots: the root at 0, the toolbar at 1, the container
                            // at 2 and a text view at 3. Only the container and toolbar are passed
                            // to the constructor.
                            final Object[] bindings = ActivitySimpleToolbarBinding.mapBindings(view, 4, ActivitySimpleToolbarBinding.viewsWithIds);
                            final FrameLayout container = (FrameLayout) bindings[2];
                            final Toolbar toolbar = (Toolbar) bindings[1];
                            final AppCompatTextView titleView = (AppCompatTextView) bindings[3];
                            final ActivitySimpleToolbarBinding binding = new ActivitySimpleToolbarBinding(null, view, container, toolbar);
                            binding.dirtyFlags = -1L;
                            binding.container.setTag(null);
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.toolbar.setTag(null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }

                        final String message = BindingHelper.concat(tag, "The tag for activity_simple_toolbar is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    case 3: {
                        if ("layout/activity_single_container_0".equals(tag)) {
                            // No id table is passed, so only two slots are filled: the root at 0
                            // and the container at 1.
                            final Object[] bindings = ActivitySingleContainerBinding.mapBindings(view, 2, null);
                            final FrameLayout container = (FrameLayout) bindings[1];
                            final ActivitySingleContainerBinding binding = new ActivitySingleContainerBinding(null, view, container);
                            binding.dirtyFlags = -1L;
                            binding.container.setTag(null);
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }

                        final String message = BindingHelper.concat(tag, "The tag for activity_single_container is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    case 4: {
                        if ("layout/dialog_record_audio_permission_0".equals(tag)) {
                            // There are seven slots, with the root LinearLayout at 0. The binding
                            // is built from the image view in slot 5 and the text view in slot 6.
                            final Object[] bindings = ViewerBinding.mapBindings(view, 7, ViewerBinding.sViewsWithIds);
                            final ImageView imageView = (ImageView) bindings[5];
                            final TextView textView = (TextView) bindings[6];
                            final TextView detailText = (TextView) bindings[3];
                            final TextView titleText = (TextView) bindings[2];
                            final FrameLayout frame = (FrameLayout) bindings[4];
                            final ConstraintLayout content = (ConstraintLayout) bindings[1];
                            final ViewerBinding binding = new ViewerBinding(null, view, imageView, textView);
                            // This binding names its dirty field mDirtyFlags; -1L again marks
                            // every bit dirty.
                            binding.mDirtyFlags = -1L;
                            ((LinearLayout) bindings[0]).setTag(null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }

                        final String message = BindingHelper.concat(tag, "The tag for dialog_record_audio_permission is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    case 5: {
                        if ("layout/fragment_video_preview_0".equals(tag)) {
                            // The binding is built from the root view alone, so this method does
                            // no mapping, tag clearing, dataBinding tag setting or invalidation
                            // for it.
                            return new PlayerPreviewBindingImpl(view);
                        }

                        final String message = BindingHelper.concat(tag, "The tag for fragment_video_preview is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    case 6: {
                        if ("layout/item_video_preview_0".equals(tag)) {
                            // There are three slots: the root at 0, the image view at 1 and a
                            // PlayerView at 2. Only the image view goes into the constructor.
                            final Object[] bindings = ItemVideoPreviewBinding.mapBindings(view, 3, ItemVideoPreviewBinding.viewsWithIds);
                            final AppCompatImageView imageView = (AppCompatImageView) bindings[1];
                            final PlayerView playerView = (PlayerView) bindings[2];
                            final ItemVideoPreviewBinding binding = new ItemVideoPreviewBinding(null, view, imageView);
                            binding.dirtyFlags = -1L;
                            ((ConstraintLayout) bindings[0]).setTag(null);
                            binding.imageView.setTag(null);
                            view.setTag(androidx.databinding.library.R.id.dataBinding, binding);
                            binding.invalidateAll();
                            return binding;
                        }

                        final String message = BindingHelper.concat(tag, "The tag for item_video_preview is invalid. Received: ");
                        throw new IllegalArgumentException(message);
                    }
                    // Only an index outside 1 to 6 lands here, and the table above never stores
                    // one.
                    default:
                        return null;
                }
            }
        } else {
            // Index 0 means the layout id is not in this module's table, and null tells the caller
            // this mapper has no binding for it.
            return null;
        }
    }

    @Override
    public final ViewDataBinding getDataBinder(final DataBindingComponent component, final View[] views, final int layoutId) {
        // The empty check comes first, so views[0] below always exists.
        if (views.length == 0) {
            return null;
        } else {
            final int index = viewLayoutIds.get(layoutId);
            // No layout here gets a multi-root binding. A tabled layout whose first view has a tag
            // still returns null, while an untagged first view throws.
            if (index > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        }
    }

    @Override
    public final int getLayoutId(final String tag) {
        int layoutId = 0;
        // A null tag returns 0 without touching the map.
        if (null == tag) {
            return 0;
        } else {
            // The cast expects Integer values in LayoutTagMap. A tag with no entry leaves layoutId
            // at 0.
            final Integer value = (Integer)LayoutTagMap.tagToLayoutId.get(tag);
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
