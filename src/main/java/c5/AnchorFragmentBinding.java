/*
 * Gives the Anchor tab typed access to the twelve child views of anchor_fragment: header parts,
 * tabs, pager and match entry. inflate creates the tree and passes its root to bind. bind looks
 * each child up by id in a fixed order and either builds the binding or throws, naming the first
 * child that is absent. getRoot returns the view given to bind, typed as plain View.
 */
package c5;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.lib.anchor.widget.AnchorTitleView;
import com.selretor.meet.R;

/**
 * View binding of the main screen's Anchor tab (com.lib.anchor.fragment.AnchorFragment, layout
 * anchor_fragment): the header with the list title, the two-tab title, the live cards, the sign-in
 * badge and the match start entry, then the tab strip and the pager of the list pages.
 */
public final class AnchorFragmentBinding implements ViewBinding {
  /**
   * Typed as plain View, so getRoot accepts whatever root anchor_fragment has, with no cast.
   */
  @NonNull
  private final View rootView;

  /**
   * Held as a plain View, like textMatchStartParent, viewMatchStart and viewSign. Only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View layoutHeader;

  @NonNull
  public final ImageView imageSign;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textAnchorListTitle;

  @NonNull
  public final TextView textLiveCardNum;

  @NonNull
  public final TextView textMatchCardGet;

  @NonNull
  public final TextView textMatchCost;

  @NonNull
  public final View textMatchStartParent;

  /**
   * A custom view type, so the lookup returns it already typed and the tab title is driven through
   * its own methods.
   */
  @NonNull
  public final AnchorTitleView viewAnchorTitle;

  @NonNull
  public final View viewMatchStart;

  /**
   * The pager of the list pages. It is found separately from tabLayout, so linking the two is left
   * to the code using the binding.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewSign;

  private AnchorFragmentBinding(@NonNull View rootView, @NonNull View layoutHeader, @NonNull ImageView imageSign, @NonNull TabLayout tabLayout, @NonNull TextView textAnchorListTitle, @NonNull TextView textLiveCardNum, @NonNull TextView textMatchCardGet, @NonNull TextView textMatchCost, @NonNull View textMatchStartParent, @NonNull AnchorTitleView viewAnchorTitle, @NonNull View viewMatchStart, @NonNull ViewPager viewPager, @NonNull View viewSign) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.imageSign = imageSign;
    this.tabLayout = tabLayout;
    this.textAnchorListTitle = textAnchorListTitle;
    this.textLiveCardNum = textLiveCardNum;
    this.textMatchCardGet = textMatchCardGet;
    this.textMatchCost = textMatchCost;
    this.textMatchStartParent = textMatchStartParent;
    this.viewAnchorTitle = viewAnchorTitle;
    this.viewMatchStart = viewMatchStart;
    this.viewPager = viewPager;
    this.viewSign = viewSign;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Without a parent, nothing is attached and the root's layout params are not resolved against a
   * container.
   */
  @NonNull
  public static AnchorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnchorFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached so that bind receives the new root. When attachToParent is true,
    // the next line adds it to parent.
    View root = inflater.inflate(R.layout.anchor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in field order, from layout_header to view_sign. The first null breaks out
   * with id naming that child, so the exception reports the earliest missing view.
   */
  @NonNull
  public static AnchorFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, which is what lets the code after the block name the
      // failing view.
      id = R.id.layout_header;
      View layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }
      id = R.id.image_sign;
      ImageView imageSign = ViewBindings.findChildViewById(rootView, id);
      if (imageSign == null) {
        break missingId;
      }
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      id = R.id.text_anchor_list_title;
      TextView textAnchorListTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAnchorListTitle == null) {
        break missingId;
      }
      id = R.id.text_live_card_num;
      TextView textLiveCardNum = ViewBindings.findChildViewById(rootView, id);
      if (textLiveCardNum == null) {
        break missingId;
      }
      id = R.id.text_match_card_get;
      TextView textMatchCardGet = ViewBindings.findChildViewById(rootView, id);
      if (textMatchCardGet == null) {
        break missingId;
      }
      id = R.id.text_match_cost;
      TextView textMatchCost = ViewBindings.findChildViewById(rootView, id);
      if (textMatchCost == null) {
        break missingId;
      }
      id = R.id.text_match_start_parent;
      View textMatchStartParent = ViewBindings.findChildViewById(rootView, id);
      if (textMatchStartParent == null) {
        break missingId;
      }
      id = R.id.view_anchor_title;
      AnchorTitleView viewAnchorTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewAnchorTitle == null) {
        break missingId;
      }
      id = R.id.view_match_start;
      View viewMatchStart = ViewBindings.findChildViewById(rootView, id);
      if (viewMatchStart == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      id = R.id.view_sign;
      View viewSign = ViewBindings.findChildViewById(rootView, id);
      if (viewSign == null) {
        break missingId;
      }
      // All twelve children were found. The root is stored as given, with no cast, so this path
      // cannot fail on the root's type.
      return new AnchorFragmentBinding(rootView, layoutHeader, imageSign, tabLayout, textAnchorListTitle, textLiveCardNum, textMatchCardGet, textMatchCost, textMatchStartParent, viewAnchorTitle, viewMatchStart, viewPager, viewSign);
    }
    // This local shares the label's name, which Java allows because labels and variables are
    // separate namespaces. It holds only the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
