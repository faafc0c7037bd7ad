/*
 * Declares the data-binding base for the chat_fragment layout: it holds twenty views found at
 * inflation and an optional ImChatViewModel. The static inflate and bind methods go through
 * ViewDataBinding with the default binding component. The class is abstract, so the mapper must
 * return a concrete subclass that supplies the views to the constructor and implements
 * setViewModel.
 */
package app.ui.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.selretor.meet.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.lib.im.viewmodel.ImChatViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Callers keep the returned instance to reach views by field instead of by lookup; the view fields
 * are final, so one binding stays tied to one inflated root.
 */
public abstract class ChatFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final EditText inputField;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ShapeableImageView avatarView;

  @NonNull
  public final ImageView emojiButton;

  @NonNull
  public final LottieAnimationView loadingAnimation;

  @NonNull
  public final ImageView sendButton;

  @NonNull
  public final ImageView moreButton;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final AppCompatTextView nameView;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final FrameLayout overlayLayout;

  /**
   * Null until a subclass's setViewModel stores a model; being protected, only subclasses and this
   * package can write it.
   */
  @Nullable
  protected ImChatViewModel mViewModel;

  /** Sets the view model and marks it dirty, so the next rebind reads it. */
  public abstract void setViewModel(@Nullable ImChatViewModel viewModel);

  /**
   * Returns the stored model as is, so it is null before any setViewModel call.
   */
  @Nullable
  public ImChatViewModel getViewModel() {
      return mViewModel;
  }

  /**
   * Each view argument is stored unchanged; the annotations mark them non-null, but nothing here
   * checks them.
   */
  public ChatFragmentBinding(Object _bindingComponent, View _root,
      LinearLayout containerLayout, EditText inputField, LinearLayout inputLayout,
      AppCompatTextView titleView, View dividerView, ShapeableImageView avatarView,
      ImageView emojiButton, LottieAnimationView loadingAnimation, ImageView sendButton,
      ImageView moreButton, ConstraintLayout bottomLayout, AppCompatTextView nameView,
      RecyclerView messageList, SmartRefreshLayout refreshLayout, TextView subtitleView,
      TextView timeView, ConstraintLayout footerLayout, ImageView closeButton, View bottomDivider,
      FrameLayout overlayLayout) {
    // The last argument, 1, sizes ViewDataBinding's table of observed local fields to one entry.
    super(_bindingComponent, _root, 1);
    this.containerLayout = containerLayout;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.avatarView = avatarView;
    this.emojiButton = emojiButton;
    this.loadingAnimation = loadingAnimation;
    this.sendButton = sendButton;
    this.moreButton = moreButton;
    this.bottomLayout = bottomLayout;
    this.nameView = nameView;
    this.messageList = messageList;
    this.refreshLayout = refreshLayout;
    this.subtitleView = subtitleView;
    this.timeView = timeView;
    this.footerLayout = footerLayout;
    this.closeButton = closeButton;
    this.bottomDivider = bottomDivider;
    this.overlayLayout = overlayLayout;
  }

  /**
   * Uses the default component, so the instance passed to the binding is DataBindingUtil's default
   * and not one chosen by the caller.
   */
  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Loads the shared binder mapper first.
    // Inflates without a parent, so the caller must attach the root.
    return (ChatFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChatFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Loads the shared binder mapper first.
    // The cast relies on the mapper producing a ChatFragmentBinding for this layout.
    return (ChatFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chat_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike inflate, this wraps a view that already exists and creates or attaches nothing.
   */
  @NonNull
  public static ChatFragmentBinding bind(@NonNull View view) {
    // Loads the shared binder mapper first.
    // The view must come from chat_fragment or the cast fails.
    return (ChatFragmentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chat_fragment);
  }
}
