/*
 * Collects the nine views of the match dialog's layout into typed fields: the close icon, the
 * round avatar, two text lines, the auto-call row with its record icon and text, the action row
 * and a bottom text. inflate creates the layout, and bind resolves each child below the root in
 * field order, so all nine exist once a binding is returned. The root is typed as a plain View, so
 * callers get no layout-specific methods from getRoot. Nothing is updated after construction;
 * callers write to the views directly.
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

/**
 * Views of the match / auto-call dialog (matchdialog.MatchDialog, layout layout_dianhuahan_revision).
 */
public final class LayoutDianhuahanRevisionBinding implements ViewBinding {
   /**
    * Typed as View, so bind accepts a root of any class without a narrowing cast.
    */
   @NonNull
   private final android.view.View rootView;
   @NonNull
   public final android.widget.ImageView ivClose;
   @NonNull
   public final de.hdodenhof.circleimageview.CircleImageView ivAvatar;
   @NonNull
   public final android.widget.TextView subtitleText;
   @NonNull
   public final android.widget.TextView detailText;
   @NonNull
   public final android.widget.LinearLayout llAutoText;
   @NonNull
   public final android.widget.ImageView ivRecord;
   @NonNull
   public final android.widget.TextView autoCallText;
   @NonNull
   public final android.widget.LinearLayout actionLayout;
   @NonNull
   public final android.widget.TextView tvTextBottom;

   /**
    * The constructor is private, so bind is the only way to get an instance and every field is
    * non-null.
    */
   private LayoutDianhuahanRevisionBinding(@NonNull android.view.View rootView, @NonNull android.widget.ImageView ivClose, @NonNull de.hdodenhof.circleimageview.CircleImageView ivAvatar, @NonNull android.widget.TextView subtitleText, @NonNull android.widget.TextView detailText, @NonNull android.widget.LinearLayout llAutoText, @NonNull android.widget.ImageView ivRecord, @NonNull android.widget.TextView autoCallText, @NonNull android.widget.LinearLayout actionLayout, @NonNull android.widget.TextView tvTextBottom) {
      this.rootView = rootView;
      this.ivClose = ivClose;
      this.ivAvatar = ivAvatar;
      this.subtitleText = subtitleText;
      this.detailText = detailText;
      this.llAutoText = llAutoText;
      this.ivRecord = ivRecord;
      this.autoCallText = autoCallText;
      this.actionLayout = actionLayout;
      this.tvTextBottom = tvTextBottom;
   }

   @Override
   @NonNull
   public android.view.View getRoot() {
      return rootView;
   }

   @NonNull
   public static LayoutDianhuahanRevisionBinding bind(@NonNull View view) {
      int id;
      // Lookups run in the same order as the fields, and the first null breaks out with id still
      // set to that view; a layout missing both iv_record and tv_text_bottom reports only
      // iv_record.
      missingId: {
         id = R.id.iv_close;
         android.widget.ImageView ivClose = ViewBindings.findChildViewById(view, id);
         if (ivClose == null) {
            break missingId;
         }
         id = R.id.iv_avatar;
         // CircleImageView comes from the hdodenhof circleimageview library; the view under
         // iv_avatar must be that class, or the typed assignment throws ClassCastException.
         de.hdodenhof.circleimageview.CircleImageView ivAvatar = ViewBindings.findChildViewById(view, id);
         if (ivAvatar == null) {
            break missingId;
         }
         id = R.id.subtitle_text;
         android.widget.TextView subtitleText = ViewBindings.findChildViewById(view, id);
         if (subtitleText == null) {
            break missingId;
         }
         id = R.id.detail_text;
         android.widget.TextView detailText = ViewBindings.findChildViewById(view, id);
         if (detailText == null) {
            break missingId;
         }
         id = R.id.ll_auto_text;
         android.widget.LinearLayout llAutoText = ViewBindings.findChildViewById(view, id);
         if (llAutoText == null) {
            break missingId;
         }
         id = R.id.iv_record;
         android.widget.ImageView ivRecord = ViewBindings.findChildViewById(view, id);
         if (ivRecord == null) {
            break missingId;
         }
         id = R.id.auto_call_text;
         android.widget.TextView autoCallText = ViewBindings.findChildViewById(view, id);
         if (autoCallText == null) {
            break missingId;
         }
         id = R.id.action_layout;
         android.widget.LinearLayout actionLayout = ViewBindings.findChildViewById(view, id);
         if (actionLayout == null) {
            break missingId;
         }
         id = R.id.tv_text_bottom;
         android.widget.TextView tvTextBottom = ViewBindings.findChildViewById(view, id);
         if (tvTextBottom == null) {
            break missingId;
         }
         // The (View) cast always succeeds, because view already has that type.
         return new LayoutDianhuahanRevisionBinding((android.view.View) view, ivClose, ivAvatar, subtitleText, detailText, llAutoText, ivRecord, autoCallText, actionLayout, tvTextBottom);
      }
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static LayoutDianhuahanRevisionBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static LayoutDianhuahanRevisionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // The layout is always inflated unattached, so the returned view is this layout's root
      // rather than the parent, which is why bind can use it as the root.
      View view = inflater.inflate(R.layout.layout_dianhuahan_revision, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }
}
