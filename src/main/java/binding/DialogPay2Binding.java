/*
 * Gives the special offer dialog typed access to its seven child views. inflate builds the tree
 * from dialog_pay_special_offer and passes its root to bind. bind finds every child by id, stops
 * at the first one missing and reports it by resource name. Otherwise it casts the root to
 * FrameLayout, which getRoot then returns, so callers get the concrete container type without a
 * cast of their own.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selretor.meet.R;

/**
 * Views of the special gem offer dialog (layout dialog_pay_special_offer, PayDialog2): package texts, the deadline countdown, the shine overlay and the close/buy buttons.
 */
public final class DialogPay2Binding implements ViewBinding {
   /**
    * Private, unlike the child fields. Callers reach it only through getRoot, which returns the
    * FrameLayout type instead of plain View.
    */
   @NonNull
   private final android.widget.FrameLayout rootView;
   @NonNull
   public final android.widget.ImageView animView;
   @NonNull
   public final android.widget.TextView tvValue;
   @NonNull
   public final android.widget.TextView tvPrice;
   @NonNull
   public final android.widget.TextView tvOld;
   @NonNull
   public final android.widget.TextView tvDeadline;
   /**
    * Held as a TextView, so callers set its label as text even though it acts as the buy button.
    */
   @NonNull
   public final android.widget.TextView btnBuy;
   @NonNull
   public final android.widget.ImageView btnClose;

   private DialogPay2Binding(@NonNull android.widget.FrameLayout rootView, @NonNull android.widget.ImageView animView, @NonNull android.widget.TextView tvValue, @NonNull android.widget.TextView tvPrice, @NonNull android.widget.TextView tvOld, @NonNull android.widget.TextView tvDeadline, @NonNull android.widget.TextView btnBuy, @NonNull android.widget.ImageView btnClose) {
      this.rootView = rootView;
      this.animView = animView;
      this.tvValue = tvValue;
      this.tvPrice = tvPrice;
      this.tvOld = tvOld;
      this.tvDeadline = tvDeadline;
      this.btnBuy = btnBuy;
      this.btnClose = btnClose;
   }

   @Override
   @NonNull
   public android.widget.FrameLayout getRoot() {
      return rootView;
   }

   @NonNull
   public static DialogPay2Binding bind(@NonNull View view) {
      int id;
      missingId: {
         // id is assigned before each lookup, so that after a break it identifies exactly the view
         // that was not found.
         id = R.id.anim_view;
         android.widget.ImageView animView = ViewBindings.findChildViewById(view, id);
         if (animView == null) {
            break missingId;
         }
         id = R.id.tv_value;
         android.widget.TextView tvValue = ViewBindings.findChildViewById(view, id);
         if (tvValue == null) {
            break missingId;
         }
         id = R.id.tv_price;
         android.widget.TextView tvPrice = ViewBindings.findChildViewById(view, id);
         if (tvPrice == null) {
            break missingId;
         }
         id = R.id.tv_old;
         android.widget.TextView tvOld = ViewBindings.findChildViewById(view, id);
         if (tvOld == null) {
            break missingId;
         }
         id = R.id.tv_deadline;
         android.widget.TextView tvDeadline = ViewBindings.findChildViewById(view, id);
         if (tvDeadline == null) {
            break missingId;
         }
         id = R.id.btn_buy;
         android.widget.TextView btnBuy = ViewBindings.findChildViewById(view, id);
         if (btnBuy == null) {
            break missingId;
         }
         id = R.id.btn_close;
         android.widget.ImageView btnClose = ViewBindings.findChildViewById(view, id);
         if (btnClose == null) {
            break missingId;
         }
         // The root is cast only after all seven children are found. A view that is not a
         // FrameLayout fails here with ClassCastException rather than with the missing-view
         // message.
         return new DialogPay2Binding((android.widget.FrameLayout) view, animView, tvValue, tvPrice, tvOld, tvDeadline, btnBuy, btnClose);
      }
      // For example, if the price and old price views exist but tv_deadline does not, the message
      // names tv_deadline.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @NonNull
   public static DialogPay2Binding inflate(@NonNull LayoutInflater inflater) {
      // No parent is given, so the root's layout params are not resolved against a container and
      // nothing is attached.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DialogPay2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Inflated unattached so that bind receives the layout's own root. Adding it to parent
      // happens afterwards, and only when asked.
      View view = inflater.inflate(R.layout.dialog_pay_special_offer, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      return bind(view);
   }
}
