/*
 * Binds a ConstraintLayout-rooted card layout with an avatar and five text views. bind walks nine
 * child lookups in a fixed order, each nested inside the previous success. It keeps the avatar,
 * the five texts and the root. The first lookup that finds nothing ends the chain with a
 * NullPointerException naming its id. inflate creates the view unattached, adds it to parent if
 * asked, and passes it to bind.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;


public final class UserCardBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ShapeableImageView avatar;
   @NonNull
   public final TextView count;
   @NonNull
   public final TextView content;
   @NonNull
   public final TextView nickname;
   @NonNull
   public final TextView subtitle;
   @NonNull
   public final TextView time;

   /**
    * The argument order differs from the field declaration order: avatar, nickname, subtitle,
    * time, count, content.
    */
   public UserCardBinding(@NonNull final ConstraintLayout rootView, @NonNull final ShapeableImageView avatar, @NonNull final TextView nickname, @NonNull final TextView subtitle, @NonNull final TextView time, @NonNull final TextView count, @NonNull final TextView content) {
      this.rootView = rootView;
      this.avatar = avatar;
      this.nickname = nickname;
      this.subtitle = subtitle;
      this.time = time;
      this.count = count;
      this.content = content;
   }

   @NonNull
   public static UserCardBinding bind(@NonNull final View view) {
      // id always names the lookup currently running. For example, if the subtitle is missing, the
      // avatar, nickname and image view were found and the error names the subtitle id.
      int id = 2131362251;
      ShapeableImageView avatar = (ShapeableImageView)ViewBindings.findChildViewById(view, 2131362251);
      if (avatar != null) {
         id = 2131362252;
         TextView nickname = (TextView)ViewBindings.findChildViewById(view, 2131362252);
         if (nickname != null) {
            id = 2131362303;
            // This image view and the two containers below must exist for binding to succeed; they
            // are checked but not stored.
            if ((ImageView)ViewBindings.findChildViewById(view, 2131362303) != null) {
               id = 2131362803;
               TextView subtitle = (TextView)ViewBindings.findChildViewById(view, 2131362803);
               if (subtitle != null) {
                  id = 2131362804;
                  TextView time = (TextView)ViewBindings.findChildViewById(view, 2131362804);
                  if (time != null) {
                     id = 2131362805;
                     TextView count = (TextView)ViewBindings.findChildViewById(view, 2131362805);
                     if (count != null) {
                        id = 2131362806;
                        TextView content = (TextView)ViewBindings.findChildViewById(view, 2131362806);
                        if (content != null) {
                           id = 2131363146;
                           if ((ConstraintLayout)ViewBindings.findChildViewById(view, 2131363146) != null) {
                              id = 2131363147;
                              if ((LinearLayout)ViewBindings.findChildViewById(view, 2131363147) != null) {
                                 // Reaching here means all nine lookups succeeded. The root cast
                                 // to ConstraintLayout throws ClassCastException for any other
                                 // root type.
                                 return new UserCardBinding((ConstraintLayout)view, avatar, nickname, subtitle, time, count, content);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static UserCardBinding inflate(@NonNull final LayoutInflater inflater) {
      // Shortcut for inflating with no parent and no attachment.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static UserCardBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
      // attachToParent true needs a non-null parent for the addView call below.
      View view = inflater.inflate(2131558592, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
