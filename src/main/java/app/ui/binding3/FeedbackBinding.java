/*
 * Binds an inflated layout to typed fields for an EditText, a RecyclerView, three TextViews and a
 * CommonTitleView, with the ConstraintLayout root held in a public field. inflate creates the view
 * unattached, optionally adds it to the parent and calls bind. bind checks eight children in
 * ascending ID order and throws naming the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;

import com.lib.common.widget.CommonTitleView;


public final class FeedbackBinding implements ViewBinding {
   /**
    * Public and also returned by getRoot, so callers can reach the root either way.
    */
   public final ConstraintLayout rootLayout;

   public final EditText inputText;

   public final RecyclerView listView;

   public final TextView firstLabel;

   public final TextView secondLabel;

   public final CommonTitleView titleBar;

   public final TextView submitText;

   public FeedbackBinding(ConstraintLayout rootLayout, EditText inputText, RecyclerView listView, TextView firstLabel, TextView secondLabel, CommonTitleView titleBar, TextView submitText) {
      this.rootLayout = rootLayout;
      this.inputText = inputText;
      this.listView = listView;
      this.firstLabel = firstLabel;
      this.secondLabel = secondLabel;
      this.titleBar = titleBar;
      this.submitText = submitText;
   }

   /**
    * id is set before each lookup so the message names the failing view. The TextViews at the
    * fourth and sixth IDs are required, but no field holds them.
    */
   public static FeedbackBinding bind(View rootView) {
      int id = 2131362092;
      EditText inputText = (EditText)ViewBindings.findChildViewById(rootView, 2131362092);
      if (inputText != null) {
         id = 2131362638;
         RecyclerView listView = (RecyclerView)ViewBindings.findChildViewById(rootView, 2131362638);
         if (listView != null) {
            id = 2131362827;
            TextView firstLabel = (TextView)ViewBindings.findChildViewById(rootView, 2131362827);
            if (firstLabel != null) {
               id = 2131362939;
               TextView typeText = (TextView)ViewBindings.findChildViewById(rootView, 2131362939);
               if (typeText != null) {
                  id = 2131362940;
                  TextView secondLabel = (TextView)ViewBindings.findChildViewById(rootView, 2131362940);
                  if (secondLabel != null) {
                     id = 2131362942;
                     TextView hintText = (TextView)ViewBindings.findChildViewById(rootView, 2131362942);
                     if (hintText != null) {
                        id = 2131363289;
                        CommonTitleView titleBar = (CommonTitleView)ViewBindings.findChildViewById(rootView, 2131363289);
                        if (titleBar != null) {
                           id = 2131363306;
                           TextView submitText = (TextView)ViewBindings.findChildViewById(rootView, 2131363306);
                           if (submitText != null) {
                              // The root must itself be a ConstraintLayout, or this cast throws
                              // ClassCastException rather than the missing-view error.
                              ConstraintLayout rootLayout = (ConstraintLayout)rootView;
                              return new FeedbackBinding(rootLayout, inputText, listView, firstLabel, secondLabel, titleBar, submitText);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // For example, if every lookup succeeds up to the title bar but the submit text is missing,
      // id holds the last ID checked and its resource name ends the message.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static FeedbackBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static FeedbackBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToParent is applied by addView after inflating, so the returned view and the bound
      // view are the same. Passing true requires a non-null parent.
      View view = inflater.inflate(2131558571, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

  @Override
  public ConstraintLayout getRoot() {
    return rootLayout;
  }
}
