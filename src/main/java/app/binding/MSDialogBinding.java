package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lib.common.widget.banner.MemberShipBannerView;
import com.selretor.meet.R;

/**
 * View binding of the VIP membership sheet (layout activity_ms_dialog_a): a dimmed mask over the
 * page and the sheet with the benefit banner, three packages, the price, the buy button and the
 * agreement text.
 */
public final class MSDialogBinding implements ViewBinding {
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
  public final LinearLayout mItem1;

  @NonNull
  public final TextView mItemText1;

  @NonNull
  public final TextView mVIP1;

  @NonNull
  public final LinearLayout mItem2;

  @NonNull
  public final TextView mItemText2;

  @NonNull
  public final TextView mVIP2;

  @NonNull
  public final LinearLayout mItem3;

  @NonNull
  public final TextView mItemText3;

  @NonNull
  public final TextView mVIP3;

  @NonNull
  public final TextView mDaisyPriceText;

  @NonNull
  public final TextView mConfirmBtn;

  @NonNull
  public final TextView mProtocolText;

  private MSDialogBinding(@NonNull FrameLayout rootView, @NonNull View mMaskView, @NonNull LinearLayout mContainer, @NonNull LinearLayout mContentLayout, @NonNull MemberShipBannerView mVIPListView, @NonNull TextView mTimeText, @NonNull LinearLayout mPackageLayout, @NonNull LinearLayout mItem1, @NonNull TextView mItemText1, @NonNull TextView mVIP1, @NonNull LinearLayout mItem2, @NonNull TextView mItemText2, @NonNull TextView mVIP2, @NonNull LinearLayout mItem3, @NonNull TextView mItemText3, @NonNull TextView mVIP3, @NonNull TextView mDaisyPriceText, @NonNull TextView mConfirmBtn, @NonNull TextView mProtocolText) {
    this.rootView = rootView;
    this.mMaskView = mMaskView;
    this.mContainer = mContainer;
    this.mContentLayout = mContentLayout;
    this.mVIPListView = mVIPListView;
    this.mTimeText = mTimeText;
    this.mPackageLayout = mPackageLayout;
    this.mItem1 = mItem1;
    this.mItemText1 = mItemText1;
    this.mVIP1 = mVIP1;
    this.mItem2 = mItem2;
    this.mItemText2 = mItemText2;
    this.mVIP2 = mVIP2;
    this.mItem3 = mItem3;
    this.mItemText3 = mItemText3;
    this.mVIP3 = mVIP3;
    this.mDaisyPriceText = mDaisyPriceText;
    this.mConfirmBtn = mConfirmBtn;
    this.mProtocolText = mProtocolText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MSDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MSDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_ms_dialog_a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MSDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mMaskView;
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
      LinearLayout mItem1 = ViewBindings.findChildViewById(rootView, id);
      if (mItem1 == null) {
        break missingId;
      }
      id = R.id.mItemText1;
      TextView mItemText1 = ViewBindings.findChildViewById(rootView, id);
      if (mItemText1 == null) {
        break missingId;
      }
      id = R.id.mVIP1;
      TextView mVIP1 = ViewBindings.findChildViewById(rootView, id);
      if (mVIP1 == null) {
        break missingId;
      }
      id = R.id.mItem2;
      LinearLayout mItem2 = ViewBindings.findChildViewById(rootView, id);
      if (mItem2 == null) {
        break missingId;
      }
      id = R.id.mItemText2;
      TextView mItemText2 = ViewBindings.findChildViewById(rootView, id);
      if (mItemText2 == null) {
        break missingId;
      }
      id = R.id.mVIP2;
      TextView mVIP2 = ViewBindings.findChildViewById(rootView, id);
      if (mVIP2 == null) {
        break missingId;
      }
      id = R.id.mItem3;
      LinearLayout mItem3 = ViewBindings.findChildViewById(rootView, id);
      if (mItem3 == null) {
        break missingId;
      }
      id = R.id.mItemText3;
      TextView mItemText3 = ViewBindings.findChildViewById(rootView, id);
      if (mItemText3 == null) {
        break missingId;
      }
      id = R.id.mVIP3;
      TextView mVIP3 = ViewBindings.findChildViewById(rootView, id);
      if (mVIP3 == null) {
        break missingId;
      }
      id = R.id.mDaisyPriceText;
      TextView mDaisyPriceText = ViewBindings.findChildViewById(rootView, id);
      if (mDaisyPriceText == null) {
        break missingId;
      }
      id = R.id.mConfirmBtn;
      TextView mConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (mConfirmBtn == null) {
        break missingId;
      }
      id = R.id.mProtocolText;
      TextView mProtocolText = ViewBindings.findChildViewById(rootView, id);
      if (mProtocolText == null) {
        break missingId;
      }
      return new MSDialogBinding((FrameLayout) rootView, mMaskView, mContainer, mContentLayout, mVIPListView, mTimeText, mPackageLayout, mItem1, mItemText1, mVIP1, mItem2, mItemText2, mVIP2, mItem3, mItemText3, mVIP3, mDaisyPriceText, mConfirmBtn, mProtocolText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
