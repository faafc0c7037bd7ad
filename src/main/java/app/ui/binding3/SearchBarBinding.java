/*
 * Binds an inflated layout to an EditText and two TextViews under a ConstraintLayout root. inflate
 * creates the view unattached, optionally adds it to the parent and calls bind. bind checks the
 * three children in ascending ID order and throws naming the first missing.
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


public final class SearchBarBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot.
   */
  private final ConstraintLayout rootView;

   public final EditText inputText;

   public final TextView hintText;

   public final TextView actionText;

   public SearchBarBinding(ConstraintLayout rootView, EditText inputText, TextView hintText, TextView actionText) {
    this.rootView = rootView;
      this.inputText = inputText;
      this.hintText = hintText;
      this.actionText = actionText;
   }

   /**
    * id tracks the child being looked up, so if the hint text is missing the message names its ID
    * rather than the input's.
    */
   public static SearchBarBinding bind(View rootView) {
      int id = 2131362086;
      EditText inputText = (EditText)ViewBindings.findChildViewById(rootView, 2131362086);
      if (inputText != null) {
         id = 2131362868;
         TextView hintText = (TextView)ViewBindings.findChildViewById(rootView, 2131362868);
         if (hintText != null) {
            id = 2131362945;
            TextView actionText = (TextView)ViewBindings.findChildViewById(rootView, 2131362945);
            if (actionText != null) {
               // A root that is not a ConstraintLayout throws ClassCastException here rather than
               // the missing-view error.
               ConstraintLayout rootLayout = (ConstraintLayout)rootView;
               return new SearchBarBinding(rootLayout, inputText, hintText, actionText);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static SearchBarBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static SearchBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // With attachToParent true the parent must be non-null, as addView is called on it.
      View view = inflater.inflate(2131558573, parent, false);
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
