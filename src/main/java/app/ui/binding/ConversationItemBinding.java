/*
 * Abstract data-binding class for a conversation row layout with an avatar image, a badge image, a
 * text view and a LinearLayout. The bind and inflate methods all go through ViewDataBinding, using
 * the default binding component and the same layout id, and cast the result to this type. message
 * and viewModel are plain public fields with no setter here.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.lib.common.rong.message.ConversionMessage;
import com.lib.im.viewmodel.ImChatViewModel;

public abstract class ConversationItemBinding extends ViewDataBinding {
   public ConversionMessage message;
   public ImChatViewModel viewModel;
   @NonNull
   public final AppCompatImageView avatarView;
   @NonNull
   public final AppCompatImageView badgeView;
   @NonNull
   public final AppCompatTextView contentText;
   @NonNull
   public final LinearLayout rootLayout;

   public ConversationItemBinding(final Object bindingComponent, final View root, final AppCompatImageView avatarView, final AppCompatImageView badgeView, final AppCompatTextView contentText, final LinearLayout rootLayout) {
      // The last argument 0 is the local field count, so this binding observes no fields of its
      // own.
      super(bindingComponent, root, 0);
      this.avatarView = avatarView;
      this.badgeView = badgeView;
      this.contentText = contentText;
      this.rootLayout = rootLayout;
   }

   @NonNull
   public static ConversationItemBinding bind(@NonNull final View view) {
      // The cast only succeeds if the binding created for this layout id is a subclass of this
      // type; otherwise it throws ClassCastException.
      return (ConversationItemBinding)ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558593);
   }

   @NonNull
   public static ConversationItemBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
      return (ConversationItemBinding)ViewDataBinding.inflateInternal(inflater, 2131558593, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   public static ConversationItemBinding inflate(@NonNull final LayoutInflater inflater) {
      return (ConversationItemBinding)ViewDataBinding.inflateInternal(inflater, 2131558593, (ViewGroup)null, false, DataBindingUtil.getDefaultComponent());
   }
}
