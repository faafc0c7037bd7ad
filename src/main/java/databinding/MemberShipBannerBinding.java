/*
 * Binds the banner pager and its page indicator, which the membership banner layout adds to an
 * existing parent. inflate inflates the layout straight into parent and then runs bind on parent
 * itself, so the parent becomes the binding's root. The two children are then looked up among the
 * parent's descendants. A caller therefore needs a parent before binding, and the returned root is
 * that parent, not a new view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.selretor.meet.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * View binding of the membership benefit banner (layout ffmpeg_member_ship_banner), merged into the
 * MemberShipBannerView it is inflated into: the paging banner and its indicator.
 */
public final class MemberShipBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final BannerViewPager viewPager;

  @NonNull
  public final IndicatorView indicator;

  private MemberShipBannerBinding(@NonNull View rootView, @NonNull BannerViewPager viewPager, @NonNull IndicatorView indicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberShipBannerBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent is rejected before anything is inflated, because the views are found by
    // searching the parent afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, so
    // calling inflate twice on the same parent adds the banner twice.
    inflater.inflate(R.layout.ffmpeg_member_ship_banner, parent);
    return bind(parent);
  }

  @NonNull
  public static MemberShipBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager;
      BannerViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.indicator;
      IndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }
      return new MemberShipBannerBinding((View) rootView, viewPager, indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
