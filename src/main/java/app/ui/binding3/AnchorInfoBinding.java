/*
 * Binds an inflated layout to typed fields for its cover, badge and icon images, name and cost
 * text, album, gift, info, language and video views, the content and extra layouts, and an arrow
 * image. inflate creates the view unattached, optionally adds it to the parent, and passes it to
 * bind. bind walks a chain of lookups and either builds the binding with all thirteen children or
 * throws for the first one absent.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.lib.common.widget.CostTextView;
import com.lib.mine.widget.AnchorAlbumView;
import com.lib.mine.widget.AnchorGiftReceivedView;
import com.lib.mine.widget.AnchorInfoVideoView;
import com.lib.mine.widget.AnchorInfoView;
import com.lib.mine.widget.AnchorLanguageView;


public final class AnchorInfoBinding implements ViewBinding {
  /**
   * Kept privately and exposed only through getRoot; it is the same object passed to bind, cast to
   * FrameLayout.
   */
  private final FrameLayout rootView;

   public final ImageView coverImage;

   public final ImageView badgeImage;

   public final AppCompatImageView iconImage;

   public final AppCompatTextView nameText;

   public final CostTextView costText;

   public final AnchorAlbumView albumView;

   public final LinearLayoutCompat contentLayout;

   public final AnchorGiftReceivedView giftView;

   public final AnchorInfoView infoView;

   public final LinearLayout extraLayout;

   public final AnchorLanguageView languageView;

   public final AppCompatImageView arrowImage;

   public final AnchorInfoVideoView videoView;

   /**
    * Parameter names differ from the fields they fill: flagImage goes to badgeImage, levelImage to
    * iconImage and titleText to nameText. Callers must pass arguments in this positional order.
    */
   public AnchorInfoBinding(FrameLayout rootView, ImageView coverImage, ImageView flagImage, AppCompatImageView levelImage, AppCompatTextView titleText, CostTextView costText, AnchorAlbumView albumView, LinearLayoutCompat contentLayout, AnchorGiftReceivedView giftView, AnchorInfoView infoView, LinearLayout extraLayout, AnchorLanguageView languageView, AppCompatImageView arrowImage, AnchorInfoVideoView videoView) {
    this.rootView = rootView;
      this.coverImage = coverImage;
      this.badgeImage = flagImage;
      this.iconImage = levelImage;
      this.nameText = titleText;
      this.costText = costText;
      this.albumView = albumView;
      this.contentLayout = contentLayout;
      this.giftView = giftView;
      this.infoView = infoView;
      this.extraLayout = extraLayout;
      this.languageView = languageView;
      this.arrowImage = arrowImage;
      this.videoView = videoView;
   }

   /**
    * Checks sixteen children in ascending ID order, setting id to each child's ID before its
    * lookup, so on any failure the message built below names the first missing view. The avatar
    * image, the Lottie animation and the space view must exist for binding to succeed, but none of
    * them is stored.
    */
   public static AnchorInfoBinding bind(View rootView) {
      int id = 2131362244;
      // Each cast is checked only at runtime: if the view found under an ID is of another type, a
      // ClassCastException is thrown instead of the missing-view error.
      ImageView coverImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131362244);
      if (coverImage != null) {
         id = 2131362245;
         ImageView avatarImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131362245);
         if (avatarImage != null) {
            id = 2131362246;
            LottieAnimationView liveAnimation = (LottieAnimationView)ViewBindings.findChildViewById(rootView, 2131362246);
            if (liveAnimation != null) {
               id = 2131362331;
               ImageView badgeImage = (ImageView)ViewBindings.findChildViewById(rootView, 2131362331);
               if (badgeImage != null) {
                  id = 2131362396;
                  AppCompatImageView iconImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131362396);
                  if (iconImage != null) {
                     id = 2131362717;
                     // The Space view has to be present as well, so bind fails at this step if
                     // that spacer is absent from the inflated layout.
                     Space spaceView = (Space)ViewBindings.findChildViewById(rootView, 2131362717);
                     if (spaceView != null) {
                        id = 2131362793;
                        AppCompatTextView nameText = (AppCompatTextView)ViewBindings.findChildViewById(rootView, 2131362793);
                        if (nameText != null) {
                           id = 2131362794;
                           CostTextView costText = (CostTextView)ViewBindings.findChildViewById(rootView, 2131362794);
                           if (costText != null) {
                              id = 2131363110;
                              AnchorAlbumView albumView = (AnchorAlbumView)ViewBindings.findChildViewById(rootView, 2131363110);
                              if (albumView != null) {
                                 id = 2131363112;
                                 LinearLayoutCompat contentLayout = (LinearLayoutCompat)ViewBindings.findChildViewById(rootView, 2131363112);
                                 if (contentLayout != null) {
                                    id = 2131363113;
                                    AnchorGiftReceivedView giftView = (AnchorGiftReceivedView)ViewBindings.findChildViewById(rootView, 2131363113);
                                    if (giftView != null) {
                                       id = 2131363114;
                                       AnchorInfoView infoView = (AnchorInfoView)ViewBindings.findChildViewById(rootView, 2131363114);
                                       if (infoView != null) {
                                          id = 2131363115;
                                          LinearLayout extraLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, 2131363115);
                                          if (extraLayout != null) {
                                             id = 2131363116;
                                             AnchorLanguageView languageView = (AnchorLanguageView)ViewBindings.findChildViewById(rootView, 2131363116);
                                             if (languageView != null) {
                                                id = 2131363122;
                                                AppCompatImageView arrowImage = (AppCompatImageView)ViewBindings.findChildViewById(rootView, 2131363122);
                                                if (arrowImage != null) {
                                                   id = 2131363123;
                                                   AnchorInfoVideoView videoView = (AnchorInfoVideoView)ViewBindings.findChildViewById(rootView, 2131363123);
                                                   if (videoView != null) {
                                                      // Reached only when all sixteen lookups succeed. The
                                                      // root itself must be a FrameLayout, or this cast
                                                      // throws.
                                                      FrameLayout rootLayout = (FrameLayout)rootView;
                                                      return new AnchorInfoBinding(rootLayout, coverImage, badgeImage, iconImage, nameText, costText, albumView, contentLayout, giftView, infoView, extraLayout, languageView, arrowImage, videoView);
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

      // getResourceName turns the recorded numeric ID into its package:type/entry name. It throws
      // Resources.NotFoundException if the ID has no resource, and that exception then replaces
      // the NullPointerException.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Convenience overload with no parent and no attaching; the caller adds getRoot() to a
    * hierarchy itself.
    */
   public static AnchorInfoBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static AnchorInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false here and calling addView below means the inflated root is always the view
      // handed to bind, attached or not. Even when not attached, the parent supplies the root's
      // layout parameters. attachToParent true needs a non-null parent.
      View view = inflater.inflate(2131558554, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

  @Override
  public FrameLayout getRoot() {
    // Returns the root saved by bind, the view the layout was inflated into.
    return rootView;
  }
}
