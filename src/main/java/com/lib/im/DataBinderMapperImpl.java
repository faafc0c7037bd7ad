/*
 * Data-binding mapper for the chat module's eight layouts. Each layout resource id maps to a local
 * index from 1 to 8. getDataBinder checks the root view's tag against the expected
 * "layout/<name>_0" string for that index before building the matching binding class. A mismatched
 * tag throws IllegalArgumentException, and a layout outside the table returns null. LayoutTagMap
 * holds the reverse lookup from tag string to resource id, and the two dependency mappers cover
 * layouts from other modules.
 */
package com.lib.im;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.AudioStateBindingImpl;
import app.ui.binding.ConversationItemBinding2;
import app.ui.binding.ImListBinding;
import app.ui.binding.ImTitleBarBinding;
import app.ui.binding.ImageItemBindingImpl;
import app.ui.binding.SendingMessageBinding;
import app.ui.binding.TitleBindingImpl;
import app.ui.binding.VoiceRecordBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.makeramen.roundedimageview.RoundedImageView;

import helpers.BindingHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Index 0 is reserved to mean "not in this table", since SparseIntArray.get returns 0 for a
     * missing key; the capacity matches the eight entries put below.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(8);

    static {
        // getLayoutId returns ids from LayoutTagMap that are then looked up here, so both tables
        // must carry the same resource ids for a layout to bind.
        layoutIds.put(2131558439, 1);
        layoutIds.put(2131558558, 2);
        layoutIds.put(2131558569, 3);
        layoutIds.put(2131558593, 4);
        layoutIds.put(2131558599, 5);
        layoutIds.put(2131558601, 6);
        layoutIds.put(2131558607, 7);
        layoutIds.put(2131558739, 8);
    }

    @Override
    public final List collectDependencies() {
        // The base-adapter mapper and the common module mapper are listed so layouts outside this
        // table can still be bound.
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        arrayList.add(new com.lib.common.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localId = layoutIds.get(layoutId);
        // A zero index means the layout is not in this table, so the method falls through to
        // return null and leaves it to another mapper.
        if (localId > 0) {
            Object tag = view.getTag();
            // An untagged root is rejected because its tag string is how the layout is confirmed
            // below.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localId) {
                case 1:
                    // The tag is matched by exact string comparison; on a mismatch, the exception
                    // message joins the fixed text with the tag actually received.
                    if ("layout/activity_chat_0".equals(tag)) {
                        return new VoiceRecordBinding(view);
                    }
                    throw new IllegalArgumentException(BindingHelper.tagMessage(tag, "The tag for activity_chat is invalid. Received: "));
                case 2:
                    if ("layout/fragment_chat_list_0".equals(tag)) {
                        return new ImListBinding(view);
                    }
                    throw new IllegalArgumentException(BindingHelper.tagMessage(tag, "The tag for fragment_chat_list is invalid. Received: "));
                case 3:
                    if ("layout/fragment_pay_message_0".equals(tag)) {
                        return new ImTitleBarBinding(view);
                    }
                    throw new IllegalArgumentException(BindingHelper.tagMessage(tag, "The tag for fragment_pay_message is invalid. Received: "));
                case 4:
                    if ("layout/item_chat_receive_audio_0".equals(tag)) {
                        return new ConversationItemBinding2(view);
                    }
                    throw new IllegalArgumentException(BindingHelper.tagMessage(tag, "The tag for item_chat_receive_audio is invalid. Received: "));
                case 5:
                    if (!"layout/item_chat_receive_pay_im_0".equals(tag)) {
                        throw new IllegalArgumentException(BindingHelper.tagMessage(tag, "The tag for item_chat_receive_pay_im is invalid. Received: "));
                    }
                    // The mapBindings array is read at indexes 0 to 3: 0 is the root LinearLayout,
                    // 1 the ShapeableImageView, 2 the RoundedImageView and 3 the
                    // AppCompatImageView, so these indexes must stay in step with viewIdMap.
                    Object[] payViews = ImageItemBindingImpl.mapBindings(view, 4, ImageItemBindingImpl.viewIdMap);
                    ImageItemBindingImpl payBinding = new ImageItemBindingImpl(null, view, (RoundedImageView) payViews[2], (ShapeableImageView) payViews[1], (AppCompatImageView) payViews[3]);
                    // Setting every dirty bit makes the first binding pass treat all bound values
                    // as changed.
                    payBinding.dirtyFlags = -1L;
                    ((LinearLayout) payViews[0]).setTag(null);
                    // Storing the binding under the dataBinding tag id lets later lookups on this
                    // root find this binding instead of building another.
                    view.setTag(androidx.databinding.library.R.id.dataBinding, payBinding);
                    // Schedules the first binding pass, now that the binding is registered on the
                    // root.
                    payBinding.invalidateAll();
                    return payBinding;
                case 6:
                    if ("layout/item_chat_send_audio_0".equals(tag)) {
                        return new SendingMessageBinding(view);
                    }
                    throw new IllegalArgumentException(BindingHelper.tagMessage(tag, "The tag for item_chat_send_audio is invalid. Received: "));
                case 7:
                    if ("layout/item_chat_send_message_recharge_0".equals(tag)) {
                        return new TitleBindingImpl(view);
                    }
                    throw new IllegalArgumentException(BindingHelper.tagMessage(tag, "The tag for item_chat_send_message_recharge is invalid. Received: "));
                case 8:
                    if (!"layout/popup_record_audio_state_0".equals(tag)) {
                        throw new IllegalArgumentException(BindingHelper.tagMessage(tag, "The tag for popup_record_audio_state is invalid. Received: "));
                    }
                    // The popup is scanned for three views: index 0 is the root ConstraintLayout,
                    // 1 the image view passed to the constructor, and 2 a text view read into
                    // stateText.
                    Object[] stateViews = AudioStateBindingImpl.mapBindings(view, 3, AudioStateBindingImpl.VIEW_IDS);
                    AppCompatTextView stateText = (AppCompatTextView) stateViews[2];
                    AudioStateBindingImpl audioStateBindingImpl = new AudioStateBindingImpl(null, view, (AppCompatImageView) stateViews[1]);
                    audioStateBindingImpl.dirtyFlags = -1L;
                    // The plain tags on the anchor view and the ConstraintLayout are cleared
                    // before the binding is stored on the root under its own id.
                    audioStateBindingImpl.anchorView.setTag(null);
                    ((ConstraintLayout) stateViews[0]).setTag(null);
                    view.setTag(androidx.databinding.library.R.id.dataBinding, audioStateBindingImpl);
                    audioStateBindingImpl.invalidateAll();
                    return audioStateBindingImpl;
            }
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // An empty views array returns null before any table lookup.
        if (views.length == 0) {
            return null;
        }
        int localId = layoutIds.get(layoutId);
        // For a layout in the table, a tagged first view yields null and an untagged one throws;
        // no multi-root binding is built here.
        if (localId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public final int getLayoutId(String tag) {
        // Null and unknown tags both yield 0, which getDataBinder's table also reads as a layout
        // outside this module.
        if (tag == null) {
            return 0;
        }
        HashMap hashMap = LayoutTagMap.layoutTags;
        Integer num = (Integer) hashMap.get(tag);
        if (num != null) {
            return num.intValue();
        }
        return 0;
    }

    @Override
    public final String convertBrIdToString(int localId) {
        // This module declares no binding variables of its own.
        return null;
    }
}
