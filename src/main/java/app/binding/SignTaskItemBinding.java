/*
 * Declares one sign-in task row's views and its two bound values, a RewardData and the
 * MemberSignDialog, with the setters left abstract. SignDialogBindingImpl holds seven of these
 * rows. It calls setRewardData and setDialog on each row before running that row's pending
 * bindings.
 */
package app.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.lib.common.http.api.sign.RewardData;
import com.lib.connect.dialog.MemberSignDialog;

public abstract class SignTaskItemBinding extends ViewDataBinding {
  /**
   * Set through setRewardData; SignDialogBindingImpl passes a taskList entry, or null when no data
   * is bound.
   */
  public RewardData mRwd;

  public MemberSignDialog mDialog;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatImageView ivImage;

  @NonNull
  public final ImageView ivCheck;

  public SignTaskItemBinding(Object _bindingComponent, View _root,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull AppCompatImageView ivImage, @NonNull ImageView ivCheck) {
    // 0 means this binding observes no local fields of its own.
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ivImage = ivImage;
    this.ivCheck = ivCheck;
  }

  /**
   * Both setters accept null; the parent dialog binding passes null while its dialog or data is
   * unset.
   */
  public abstract void setDialog(@Nullable MemberSignDialog dialog);

  public abstract void setRewardData(@Nullable RewardData rwd);

  @NonNull
  public static SignTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return (SignTaskItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558523, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (SignTaskItemBinding) ViewDataBinding.inflateInternal(inflater, 2131558523, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SignTaskItemBinding bind(@NonNull View view) {
    return (SignTaskItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558523);
  }
}
