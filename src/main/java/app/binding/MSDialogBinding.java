/*
 * Finds and holds the views of the VIP sheet layout by ID, so the sheet screen can reach them
 * without lookups. inflate builds the layout and hands it to bind, which looks up each required
 * view in turn. bind stops at the first missing view with an exception that names it. The three
 * package captions are taken from the cards' own bindings rather than looked up.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.lib.connect.widget.ComboViewAStyle;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lib.common.widget.banner.MemberShipBannerView;
import com.selretor.meet.R;

/**
 * View binding of the VIP membership sheet (layout activity_ms_dialog_a): a dimmed mask over the
 * page and the sheet with the benefit banner, three packages, the price, the buy button and the
 * agreement text. The three packages are ComboViewAStyle cards of five texts each.
 */
public final class MSDialogBinding implements ViewBinding {
  /**
   * This is the layout's root, cast to FrameLayout in bind, so a layout with another root type
   * fails there with ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View mMaskView;

  @NonNull
  public final LinearLayout mContainer;

  @NonNull
  public final LinearLayout mContentLayout;

  @NonNull
  public final MemberShipBannerView mVIPListView;

  @NonNull
  public final TextView mTimeText;

  @NonNull
  public final LinearLayout mPackageLayout;

  @NonNull
  public final ComboViewAStyle mItem1;

  /**
   * This view is not found by ID: it is the detailLeftText of mItem1's own binding, so it cannot
   * be missing apart from its card. mItemText2 and mItemText3 follow mItem2 and mItem3 the same
   * way.
   */
  @NonNull
  public final TextView mItemText1;

  @NonNull
  public final ComboViewAStyle mItem2;

  @NonNull
  public final TextView mItemText2;

  @NonNull
  public final ComboViewAStyle mItem3;

  @NonNull
  public final TextView mItemText3;

  @NonNull
  public final TextView mDaisyPriceText;

  @NonNull
  public final ConstraintLayout mConfirmBtn;

  @NonNull
  public final TextView mProtocolText;

  /**
   * The constructor is private, so every instance comes from bind after all twelve ID lookups have
   * succeeded.
   */
  private MSDialogBinding(@NonNull FrameLayout rootView, @NonNull View mMaskView, @NonNull LinearLayout mContainer, @NonNull LinearLayout mContentLayout, @NonNull MemberShipBannerView mVIPListView, @NonNull TextView mTimeText, @NonNull LinearLayout mPackageLayout, @NonNull ComboViewAStyle mItem1, @NonNull TextView mItemText1, @NonNull ComboViewAStyle mItem2, @NonNull TextView mItemText2, @NonNull ComboViewAStyle mItem3, @NonNull TextView mItemText3, @NonNull TextView mDaisyPriceText, @NonNull ConstraintLayout mConfirmBtn, @NonNull TextView mProtocolText) {
    this.rootView = rootView;
    this.mMaskView = mMaskView;
    this.mContainer = mContainer;
    this.mContentLayout = mContentLayout;
    this.mVIPListView = mVIPListView;
    this.mTimeText = mTimeText;
    this.mPackageLayout = mPackageLayout;
    this.mItem1 = mItem1;
    this.mItemText1 = mItemText1;
    this.mItem2 = mItem2;
    this.mItemText2 = mItemText2;
    this.mItem3 = mItem3;
    this.mItemText3 = mItemText3;
    this.mDaisyPriceText = mDaisyPriceText;
    this.mConfirmBtn = mConfirmBtn;
    this.mProtocolText = mProtocolText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout type, so callers need no cast.
    return rootView;
  }

  @NonNull
  public static MSDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MSDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent; the
    // root is then added by hand only when asked.
    View root = inflater.inflate(R.layout.activity_ms_dialog_a, parent, false);
    // With attachToParent true, a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MSDialogBinding bind(@NonNull View rootView) {
    // id always holds the ID tried last, so after a break it names the missing view.
    int id;
    // Every break leaves this block for the error below; the only other way out of the block is
    // the return.
    missingId: {
      id = R.id.mMaskView;
      // A null result means the view is absent under rootView. Once one view is missing, the later
      // views are not looked up.
      View mMaskView = ViewBindings.findChildViewById(rootView, id);
      if (mMaskView == null) {
        break missingId;
      }
      id = R.id.mContainer;
      LinearLayout mContainer = ViewBindings.findChildViewById(rootView, id);
      if (mContainer == null) {
        break missingId;
      }
      id = R.id.mContentLayout;
      LinearLayout mContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mContentLayout == null) {
        break missingId;
      }
      id = R.id.mVIPListView;
      MemberShipBannerView mVIPListView = ViewBindings.findChildViewById(rootView, id);
      if (mVIPListView == null) {
        break missingId;
      }
      id = R.id.mTimeText;
      TextView mTimeText = ViewBindings.findChildViewById(rootView, id);
      if (mTimeText == null) {
        break missingId;
      }
      id = R.id.mPackageLayout;
      LinearLayout mPackageLayout = ViewBindings.findChildViewById(rootView, id);
      if (mPackageLayout == null) {
        break missingId;
      }
      id = R.id.mItem1;
      ComboViewAStyle mItem1 = ViewBindings.findChildViewById(rootView, id);
      if (mItem1 == null) {
        break missingId;
      }
      // the label a selected card highlights: the card's price text
      TextView mItemText1 = mItem1.getBinding().detailLeftText;
      id = R.id.mItem2;
      ComboViewAStyle mItem2 = ViewBindings.findChildViewById(rootView, id);
      if (mItem2 == null) {
        break missingId;
      }
      // the label a selected card highlights: the card's price text
      TextView mItemText2 = mItem2.getBinding().detailLeftText;
      id = R.id.mItem3;
      ComboViewAStyle mItem3 = ViewBindings.findChildViewById(rootView, id);
      if (mItem3 == null) {
        break missingId;
      }
      // the label a selected card highlights: the card's price text
      TextView mItemText3 = mItem3.getBinding().detailLeftText;
      id = R.id.mDaisyPriceText;
      TextView mDaisyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (mDaisyPriceText == null) {
        break missingId;
      }
      id = R.id.mConfirmBtn;
      ConstraintLayout mConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (mConfirmBtn == null) {
        break missingId;
      }
      id = R.id.mProtocolText;
      TextView mProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (mProtocolText == null) {
        break missingId;
      }
      // Reached only when every lookup found its view.
      return new MSDialogBinding((FrameLayout) rootView, mMaskView, mContainer, mContentLayout, mVIPListView, mTimeText, mPackageLayout, mItem1, mItemText1, mItem2, mItemText2, mItem3, mItemText3, mDaisyPriceText, mConfirmBtn, mProtocolText);
    }
    // getResourceName gives the package:type/entry form, so a missing confirm button produces a
    // message ending in :id/mConfirmBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never gets a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
