/*
 * Builds the VIP result dialog's view by inflating it, or binds an existing one, and looks up the
 * badge, count, buy and close views by ID. A missing view causes an exception that names the first
 * one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;

/**
 * View binding of the VIP purchase result dialog (layout dialog_pay_vip): the turning VIP badge,
 * the follow count, the buy button and the close button.
 */
public final class PayVipBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so bind casts the root, and a root of another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView spinnerIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView buyButton;

  @NonNull
  public final ImageView closeButton;

  /**
   * The constructor is private, so every instance comes out of bind with all four views found.
   */
  private PayVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView spinnerIcon, @NonNull TextView countText, @NonNull TextView buyButton, @NonNull ImageView closeButton) {
    this.rootView = rootView;
    this.spinnerIcon = spinnerIcon;
    this.countText = countText;
    this.buyButton = buyButton;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false takes layout params from it without attaching. The add below
    // attaches only on request, and with a null parent that add throws.
    View root = inflater.inflate(R.layout.dialog_pay_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayVipBinding bind(@NonNull View rootView) {
    int id;
    // A break carries the last ID tried to the message below.
    missingId: {
      id = R.id.spinner_icon;
      ImageView spinnerIcon = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIcon == null) {
        break missingId;
      }
      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }
      id = R.id.buy_button;
      TextView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      return new PayVipBinding((ConstraintLayout) rootView, spinnerIcon, countText, buyButton, closeButton);
    }
    // getResourceName gives the package:type/entry form, so a missing close button produces a
    // message ending in :id/close_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
