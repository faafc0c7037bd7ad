/*
 * Binds an inflated layout to a TextView and a RecyclerView using ViewFinder.findChildView, which
 * takes the ID first and the root second. bind also requires a third TextView and fails naming the
 * first absent child. inflate creates the view unattached and may add it to the parent.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import views.ViewFinder;

public final class ListPanelBinding implements ViewBinding {
   public final TextView titleView;

   public final RecyclerView listView;

   public ListPanelBinding(TextView titleView, RecyclerView listView) {
      this.titleView = titleView;
      this.listView = listView;
   }

   public static ListPanelBinding bind(View rootView) {
      int id = 2131362344;
      TextView titleView = (TextView)ViewFinder.findChildView(2131362344, rootView);
      if (titleView != null) {
         id = 2131362635;
         RecyclerView listView = (RecyclerView)ViewFinder.findChildView(2131362635, rootView);
         if (listView != null) {
            id = 2131362928;
            TextView orderView = (TextView)ViewFinder.findChildView(2131362928, rootView);
            if (orderView != null) {
               // This cast still requires the root to be a ConstraintLayout; any other type throws
               // ClassCastException.
               ConstraintLayout rootLayout = (ConstraintLayout)rootView;
               return new ListPanelBinding(titleView, listView);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ListPanelBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static ListPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it.
      View view = inflater.inflate(2131558540, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

  @Override
  public View getRoot() {
    // No root field is kept; getRoot returns whichever view currently contains the title view,
    // found through getParent.
    return (View) titleView.getParent();
  }
}
