/*
 * Declares the typed view fields and the two bound variables of the sign-in dialog layout, leaving
 * the update logic to the subclass SignDialogBindingImpl. inflate and bind go through the data
 * binding library, which picks the concrete binding by the layout id. That subclass writes mData
 * and mDialog in setVariable and pushes them into the views and into the seven task-item and three
 * reward-item included bindings held here. getData and getDialog return whatever was last set,
 * which is null until then.
 */
package app.binding;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.common.http.api.sign.SignData;
import com.lib.connect.dialog.MemberSignDialog;

public abstract class SignDialogBinding extends ViewDataBinding {
  /**
   * Read by executeBindings in SignDialogBindingImpl for the task list, the reward list and the
   * lock flag; null until setVariable stores one.
   */
  public SignData mData;

  /**
   * Handed to every task item and used for the progress count in the cumulative label; null until
   * set.
   */
  public MemberSignDialog mDialog;

  @NonNull
  public final TextView tvTotalReward;

  /**
   * Included task rows; itemTask0 through itemTask6 receive taskList entries 0 to 6 in that order.
   */
  @NonNull
  public final SignTaskItemBinding itemTask0;

  @NonNull
  public final SignTaskItemBinding itemTask1;

  @NonNull
  public final SignTaskItemBinding itemTask2;

  /**
   * Included reward rows; layourtRwd0 to layourtRwd2 receive rwdList entries 0 to 2.
   */
  @NonNull
  public final RewardDataBinding layourtRwd0;

  @NonNull
  public final SignTaskItemBinding itemTask3;

  @NonNull
  public final SignTaskItemBinding itemTask4;

  @NonNull
  public final RewardDataBinding layourtRwd1;

  @NonNull
  public final SignTaskItemBinding itemTask5;

  @NonNull
  public final SignTaskItemBinding itemTask6;

  @NonNull
  public final RewardDataBinding layourtRwd2;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView tvClose;

  @NonNull
  public final AppCompatTextView tvOpenNotify;

  @NonNull
  public final AppCompatTextView tvSignIn;

  @NonNull
  public final AppCompatTextView tvUnlock;

  public SignDialogBinding(Object _bindingComponent, View _root,
      @NonNull TextView tvTotalReward, @NonNull SignTaskItemBinding itemTask0,
      @NonNull SignTaskItemBinding itemTask1, @NonNull SignTaskItemBinding itemTask2,
      @NonNull RewardDataBinding layourtRwd0, @NonNull SignTaskItemBinding itemTask3,
      @NonNull SignTaskItemBinding itemTask4, @NonNull RewardDataBinding layourtRwd1,
      @NonNull SignTaskItemBinding itemTask5, @NonNull SignTaskItemBinding itemTask6,
      @NonNull RewardDataBinding layourtRwd2, @NonNull LottieAnimationView lottieView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView tvClose,
      @NonNull AppCompatTextView tvOpenNotify, @NonNull AppCompatTextView tvSignIn,
      @NonNull AppCompatTextView tvUnlock) {
    // 10 is the count of observed local fields, matching the localFieldId values 0 to 9 that
    // onFieldChange in the subclass handles.
    super(_bindingComponent, _root, 10);
    this.tvTotalReward = tvTotalReward;
    this.itemTask0 = itemTask0;
    this.itemTask1 = itemTask1;
    this.itemTask2 = itemTask2;
    this.layourtRwd0 = layourtRwd0;
    this.itemTask3 = itemTask3;
    this.itemTask4 = itemTask4;
    this.layourtRwd1 = layourtRwd1;
    this.itemTask5 = itemTask5;
    this.itemTask6 = itemTask6;
    this.layourtRwd2 = layourtRwd2;
    this.lottieView = lottieView;
    this.progressBar = progressBar;
    this.tvClose = tvClose;
    this.tvOpenNotify = tvOpenNotify;
    this.tvSignIn = tvSignIn;
    this.tvUnlock = tvUnlock;
  }

  @Nullable
  public SignData getData() {
    return mData;
  }

  @Nullable
  public MemberSignDialog getDialog() {
    return mDialog;
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default binding component; the layout id decides which concrete binding
    // class is created.
    return (SignDialogBinding) ViewDataBinding.inflateInternal(inflater, 2131558519, null, false, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SignDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return (SignDialogBinding) ViewDataBinding.inflateInternal(inflater, 2131558519, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SignDialogBinding bind(@NonNull View view) {
    // Binds an already inflated view of the same layout through the default component instead of
    // inflating a new one.
    return (SignDialogBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, 2131558519);
  }
}
