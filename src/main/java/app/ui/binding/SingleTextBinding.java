/*
 * Binds a ConstraintLayout-rooted layout with a single TextView. inflate builds the tree,
 * optionally adds it to parent, and calls bind. bind throws a NullPointerException naming the text
 * view's id when it cannot find it.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;


public final class SingleTextBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView textView;

   public SingleTextBinding(@NonNull final ConstraintLayout rootView, @NonNull final TextView textView) {
      this.rootView = rootView;
      this.textView = textView;
   }

   @NonNull
   public static SingleTextBinding bind(@NonNull final View view) {
      // With one required child, no running id variable is needed; the same id serves the lookup
      // and the error.
      TextView textView = (TextView)ViewBindings.findChildViewById(view, 2131362861);
      if (textView == null) {
         String resourceName = view.getResources().getResourceName(2131362861);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      } else {
         // The root is cast to ConstraintLayout, so a different root type throws
         // ClassCastException.
         return new SingleTextBinding((ConstraintLayout)view, textView);
      }
   }

   @NonNull
   public static SingleTextBinding inflate(@NonNull final LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static SingleTextBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
      View view = inflater.inflate(2131558591, parent, false);
      // A null parent is only allowed when attachToParent is false.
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
