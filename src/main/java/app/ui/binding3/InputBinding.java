/*
 * Binds an inflated layout to an EditText and a TextView under a ConstraintLayout root, checking
 * that both exist. inflate creates the view unattached, optionally adds it to the parent and calls
 * bind.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


public final class InputBinding implements ViewBinding {
   public final ConstraintLayout rootLayout;

   public final EditText inputText;

   public final TextView actionText;

   public InputBinding(ConstraintLayout rootLayout, EditText inputText, TextView actionText) {
      this.rootLayout = rootLayout;
      this.inputText = inputText;
      this.actionText = actionText;
   }

   /**
    * The two lookups set id first, so the exception names whichever child was missing. A root that
    * is not a ConstraintLayout fails the cast with ClassCastException.
    */
   public static InputBinding bind(View rootView) {
      int id = 2131362086;
      EditText inputText = (EditText)ViewBindings.findChildViewById(rootView, 2131362086);
      if (inputText != null) {
         id = 2131362945;
         TextView actionText = (TextView)ViewBindings.findChildViewById(rootView, 2131362945);
         if (actionText != null) {
            return new InputBinding((ConstraintLayout)rootView, inputText, actionText);
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static InputBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static InputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // With attachToParent true the parent must be non-null, since addView is called on it
      // directly.
      View view = inflater.inflate(2131558574, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

  @Override
  public ConstraintLayout getRoot() {
    // Returns the public root field filled by bind.
    return rootLayout;
  }
}
