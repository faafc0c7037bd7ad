/*
 * Looks up a MagicIndicator and a ViewPager under a given root and holds them with that root.
 * There are no inflate methods, so the layout must be inflated elsewhere and passed to bind.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.lib.common.widget.magicindicator.MagicIndicator;
import com.selretor.meet.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IndicatorPagerBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final MagicIndicator indicatorView;

  @NonNull
  public final ViewPager pagerView;

  public IndicatorPagerBinding(@NonNull View rootView, @NonNull MagicIndicator indicatorView,
      @NonNull ViewPager pagerView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.pagerView = pagerView;
  }

  @NonNull
  public static IndicatorPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Example: with the indicator present but no pager_view child, id is R.id.pager_view when the
    // block exits, and that name goes into the exception.
    missingId: {
      id = R.id.indicator_view;
      MagicIndicator indicatorView = (MagicIndicator) ViewBindings.findChildViewById(rootView, R.id.indicator_view);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.pager_view;
      ViewPager pagerView = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.pager_view);
      if (pagerView == null) {
        break missingId;
      }

      // The root is kept as a plain View and is not cast, so bind accepts a root of any view type.
      return new IndicatorPagerBinding(rootView, indicatorView, pagerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
