/*
 * View binding for a layout with a scrollable list, a payment-method view, a footer and several
 * text views. bind looks up every required child by id in a fixed order, throws a
 * NullPointerException naming the first id it cannot find, and otherwise builds an instance
 * holding the root and sixteen child views. Both inflate overloads inflate the layout detached and
 * then pass the root to bind, so every creation path runs the same checks. Several views are
 * exposed twice, once under a layout name and again under an alias set from the same constructor
 * argument, so each pair always refers to one object.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.mine.widget.PayMethodView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class PayFragmentBinding implements ViewBinding {
   // Gem store dialog (GemStoreDialog, PayDialogCallback, CountdownTask): the names its code uses for the views below.
   /** Same view as recyclerView. */
   public final RecyclerView recyclerViewGemStore;
   /** Same view as payMethod. */
   public final PayMethodView viewPayMethod;
   /** Same view as footerLayout. */
   public final FrameLayout clLimit;
   /** Same view as container. */
   public final ConstraintLayout tipsContainer;
   /** Same view as contentLayout. */
   public final ConstraintLayout contentContainer;
   /** Same view as imageView. */
   public final ImageView thumbIcon4;
   /** Same view as avatarView. */
   public final CircleImageView ivHeader;
   /** Same view as payButton. */
   public final AppCompatTextView timerText;
   /** Same view as footerLayout. */
   public final FrameLayout itemLayout;
   /** Same view as methodList. */
   public final LinearLayoutCompat titleLayout;
   /** Same view as payButton. */
   public final AppCompatTextView rv;
  /**
   * Returned by getRoot; when built through bind it is the inflated layout root, checked to be a
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

   /**
    * Through bind each of these is non-null; the public constructor itself performs no check.
    */
   public final ConstraintLayout container;
   public final ConstraintLayout contentLayout;
   public final ImageView imageView;
   public final CircleImageView avatarView;
   public final AppCompatTextView titleText;
   public final LinearLayoutCompat methodList;
   public final NestedScrollView scrollView;
   public final RecyclerView recyclerView;
   public final TextView hintText;
   /**
    * Also exposed as clLimit and itemLayout, so three fields name this one view.
    */
   public final FrameLayout footerLayout;
   public final AppCompatTextView labelText;
   public final AppCompatTextView subtitleText;
   public final AppCompatTextView priceText;
   public final AppCompatTextView totalText;
   /**
    * Aliased twice, as timerText and rv; text or listeners set through any of the three names act
    * on the same view.
    */
   public final AppCompatTextView payButton;
   public final PayMethodView payMethod;

   public PayFragmentBinding(ConstraintLayout rootView, ConstraintLayout container, ConstraintLayout contentLayout, ImageView imageView, CircleImageView avatarView, AppCompatTextView titleText, LinearLayoutCompat methodList, NestedScrollView scrollView, RecyclerView recyclerView, TextView hintText, FrameLayout footerLayout, AppCompatTextView labelText, AppCompatTextView subtitleText, AppCompatTextView priceText, AppCompatTextView totalText, AppCompatTextView payButton, PayMethodView payMethod) {
    this.rootView = rootView;
      this.container = container;
      this.contentLayout = contentLayout;
      this.imageView = imageView;
      this.avatarView = avatarView;
      this.titleText = titleText;
      this.methodList = methodList;
      this.scrollView = scrollView;
      this.recyclerView = recyclerView;
      this.hintText = hintText;
      this.footerLayout = footerLayout;
      this.labelText = labelText;
      this.subtitleText = subtitleText;
      this.priceText = priceText;
      this.totalText = totalText;
      this.payButton = payButton;
      this.payMethod = payMethod;
      // Aliases are assigned from the same parameters as the primary fields, and all are final, so
      // an alias and its primary can never differ.
      this.recyclerViewGemStore = recyclerView;
      this.viewPayMethod = payMethod;
      this.clLimit = footerLayout;
      this.tipsContainer = container;
      this.contentContainer = contentLayout;
      this.thumbIcon4 = imageView;
      this.ivHeader = avatarView;
      this.timerText = payButton;
      this.itemLayout = footerLayout;
      this.titleLayout = methodList;
      this.rv = payButton;
   }

   public static PayFragmentBinding inflate(LayoutInflater inflater) {
      // Passes a null parent and false, so the result is detached and the null parent is never
      // touched.
      return inflate(inflater, null, false);
   }

   public static PayFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with false and adding the view afterwards keeps the returned view equal to the
      // inflated root, so bind receives that root and not the parent.
      View root = inflater.inflate(2131558508, parent, false);
      // With attachToParent true the parent must be non-null, or addView throws.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public static PayFragmentBinding bind(View rootView) {
      // id is reassigned before each lookup, so when a lookup returns null and control falls out
      // of the nested ifs, id names exactly the missing view. Example: if container is found but
      // contentLayout is not, id is 2131362006 at the throw.
      int id = 2131361972;
      // Each lookup is cast at once, so a view of the wrong type fails with ClassCastException
      // instead of the missing-view message.
      ConstraintLayout container = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
      if (container != null) {
         id = 2131362006;
         ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
         if (contentLayout != null) {
            id = 2131362257;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
               id = 2131362276;
               // Checked like every other view: if it is absent, bind throws with this id.
               ImageView ivNo = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if (ivNo != null) {
                  id = 2131362383;
                  CircleImageView avatarView = (CircleImageView)ViewBindings.findChildViewById(rootView, id);
                  if (avatarView != null) {
                     id = 2131362387;
                     AppCompatImageView ivYes = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                     if (ivYes != null) {
                        id = 2131362395;
                        AppCompatTextView titleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                           id = 2131362427;
                           LinearLayoutCompat methodList = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, id);
                           if (methodList != null) {
                              id = 2131362534;
                              NestedScrollView scrollView = (NestedScrollView)ViewBindings.findChildViewById(rootView, id);
                              if (scrollView != null) {
                                 id = 2131362633;
                                 RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
                                 if (recyclerView != null) {
                                    id = 2131362844;
                                    TextView hintText = (TextView)ViewBindings.findChildViewById(rootView, id);
                                    if (hintText != null) {
                                       id = 2131362845;
                                       // Also required; a null here leads to the throw with this
                                       // id.
                                       TextView include = (TextView)ViewBindings.findChildViewById(rootView, id);
                                       if (include != null) {
                                          id = 2131362993;
                                          FrameLayout footerLayout = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
                                          if (footerLayout != null) {
                                             id = 2131362994;
                                             AppCompatTextView labelText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                             if (labelText != null) {
                                                id = 2131362995;
                                                AppCompatImageView payIcon = (AppCompatImageView)ViewBindings.findChildViewById(rootView, id);
                                                if (payIcon != null) {
                                                   id = 2131363064;
                                                   AppCompatTextView subtitleText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                   if (subtitleText != null) {
                                                      id = 2131363065;
                                                      AppCompatTextView priceText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                      if (priceText != null) {
                                                         id = 2131363066;
                                                         AppCompatTextView totalText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                         if (totalText != null) {
                                                            id = 2131363067;
                                                            AppCompatTextView payButton = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                            if (payButton != null) {
                                                               id = 2131363074;
                                                               // Last lookup but one; a failure here still reports
                                                               // this id, not a later one.
                                                               AppCompatTextView switchButton = (AppCompatTextView)ViewBindings.findChildViewById(rootView, id);
                                                               if (switchButton != null) {
                                                                  id = 2131363269;
                                                                  PayMethodView payMethod = (PayMethodView)ViewBindings.findChildViewById(rootView, id);
                                                                  if (payMethod != null) {
                                                                     // The root itself must be a ConstraintLayout
                                                                     ConstraintLayout root4 = (ConstraintLayout)rootView;
                                                                     // Reached only after all twenty-one lookups succeed;
                                                                     // the root cast above runs after them, so a wrong
                                                                     // root type shows up only in a layout whose children
                                                                     // are all present.
                                                                     return new PayFragmentBinding(root4, container, contentLayout, imageView, avatarView, titleText, methodList, scrollView, recyclerView, hintText, footerLayout, labelText, subtitleText, priceText, totalText, payButton, payMethod);
                                                                  }
                                                               }
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its resource name, so the message names the view
      // rather than a bare number.
      String missingId = rootView.getResources().getResourceName(id);
      // The same exception type is thrown whichever view is missing, so callers can handle every
      // missing view the same way.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

  @Override
  public ConstraintLayout getRoot() {
    // When built by bind this is the inflated layout itself, not the parent it was added to.
    return rootView;
  }
}
