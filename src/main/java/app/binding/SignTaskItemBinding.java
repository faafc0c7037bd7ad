package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBinderMapperImpl;

import com.lib.common.http.api.sign.RewardData;
import com.lib.connect.dialog.MemberSignDialog;

/**
 * Abstract data binding for one day's task item in the sign dialog. The dialog sets its reward and
 * its dialog reference on every data or dialog change.
 */
public abstract class SignTaskItemBinding extends androidx.databinding.u_2 {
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
    // 0 means no observed local fields, so this item reports no changes to its parent through n().
    super(_bindingComponent, 0, _root);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.ivImage = ivImage;
    this.ivCheck = ivCheck;
  }

  public abstract void setDialog(@Nullable MemberSignDialog dialog);

  /**
   * A null value is passed whenever the dialog has no data or no task list.
   */
  public abstract void setRewardData(@Nullable RewardData rwd);

  @NonNull
  public static SignTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    DataBinderMapperImpl mapper = androidx.databinding.f_2.a;
    // The layout is inflated through the data binding path, so the generated implementation is
    // returned. Nothing is attached.
    return (SignTaskItemBinding) androidx.databinding.u_2.i(inflater, 2131558523, null, false, null);
  }

  @NonNull
  public static SignTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBinderMapperImpl mapper = androidx.databinding.f_2.a;
    return (SignTaskItemBinding) androidx.databinding.u_2.i(inflater, 2131558523, root, attachToRoot,
        null);
  }

  public static SignTaskItemBinding bind(@NonNull View view) {
    DataBinderMapperImpl mapper = androidx.databinding.f_2.a;
    return (SignTaskItemBinding) androidx.databinding.u_2.b(null, 2131558523, view);
  }
}
