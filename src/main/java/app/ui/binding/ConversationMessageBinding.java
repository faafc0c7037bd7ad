/*
 * Declares the data-binding base for one conversation message item, holding six views from the
 * item layout plus a message and a view-model variable. Static bind and inflate delegate to
 * ViewDataBinding with the default binding component and one fixed layout resource id, and the
 * concrete binding produced there is cast to this type.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lib.common.rong.message.ConversionMessage;
import com.lib.im.viewmodel.ImChatViewModel;

/**
 * 会话消息的数据绑定基类。
 */
public abstract class ConversationMessageBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * 状态图标。
     */
    @NonNull
    public final AppCompatImageView statusIcon;
    @NonNull
    public final AppCompatTextView timeText;
    /**
     * 绑定至此子项的数据对象。
     */
    public ConversionMessage message;
    /**
     * 子项对应的会话ViewModel。
     */
    public ImChatViewModel viewModel;

    /**
     * Arguments arrive as avatar, status icon, name text, content layout, progress bar, time text,
     * which differs from the field declaration order; callers must follow this parameter order.
     */
    public ConversationMessageBinding(Object obj, View view, AppCompatImageView appCompatImageView,
                                      AppCompatImageView appCompatImageView2,
                                      AppCompatTextView appCompatTextView,
                                      LinearLayout linearLayout,
                                      ProgressBar progressBar,
                                      AppCompatTextView appCompatTextView2) {
        // Zero local fields tells the base class that this binding tracks no observable fields.
        super(obj, view, 0);
        this.avatar = appCompatImageView;
        this.statusIcon = appCompatImageView2;
        this.nameText = appCompatTextView;
        this.contentLayout = linearLayout;
        this.progressBar = progressBar;
        this.timeText = appCompatTextView2;
    }

    @NonNull
    public static ConversationMessageBinding bind(@NonNull View view) {
        // touches the shared binder mapper; the value itself is unused
        // bind only succeeds for views inflated from this same layout id.
        return (ConversationMessageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558601);
    }

    @NonNull
    public static ConversationMessageBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent is given, so the root gets no parent layout params and is not attached.
        return (ConversationMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558601, null, false, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ConversationMessageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // inflateInternal attaches the root to viewGroup when z is true.
        return (ConversationMessageBinding) ViewDataBinding.inflateInternal(layoutInflater, 2131558601, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }
}
