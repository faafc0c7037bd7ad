/*
 * Binds an inflated layout to typed fields for the day, month and year wheels, two text views and
 * two divider views. inflate builds the view unattached, optionally adds it to the parent, and
 * passes it to bind. bind checks each required child in order and either builds the binding or
 * throws naming the first missing one.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zyyoona7.picker.ex.WheelDayView;
import com.zyyoona7.picker.ex.WheelMonthView;
import com.zyyoona7.picker.ex.WheelYearView;


public final class DatePickerBinding implements ViewBinding {
  /**
   * Private root exposed only through getRoot; it is the same instance that bind received.
   */
  private final ConstraintLayout rootView;

   public final WheelDayView dayWheel;

   public final WheelMonthView monthWheel;

   public final WheelYearView yearWheel;

   public final TextView cancelText;

   public final TextView confirmText;

   public final View topDivider;

   public final View bottomDivider;

   /**
    * The parameters cancelText and confirmText are stored as cancelText and confirmText.
    */
   public DatePickerBinding(ConstraintLayout rootView, WheelDayView dayWheel, WheelMonthView monthWheel, WheelYearView yearWheel, TextView cancelText, TextView confirmText, View topDivider, View bottomDivider) {
    this.rootView = rootView;
      this.dayWheel = dayWheel;
      this.monthWheel = monthWheel;
      this.yearWheel = yearWheel;
      this.cancelText = cancelText;
      this.confirmText = confirmText;
      this.topDivider = topDivider;
      this.bottomDivider = bottomDivider;
   }

   /**
    * Eight lookups in ascending ID order; id is updated before each one so that the failure
    * message names the view that was not found.
    */
   public static DatePickerBinding bind(View rootView) {
      int id = 2131362024;
      WheelDayView dayWheel = (WheelDayView)ViewBindings.findChildViewById(rootView, 2131362024);
      if (dayWheel != null) {
         id = 2131362025;
         WheelMonthView monthWheel = (WheelMonthView)ViewBindings.findChildViewById(rootView, 2131362025);
         if (monthWheel != null) {
            id = 2131362026;
            WheelYearView yearWheel = (WheelYearView)ViewBindings.findChildViewById(rootView, 2131362026);
            if (yearWheel != null) {
               id = 2131362086;
               TextView cancelText = (TextView)ViewBindings.findChildViewById(rootView, 2131362086);
               if (cancelText != null) {
                  id = 2131362945;
                  TextView confirmText = (TextView)ViewBindings.findChildViewById(rootView, 2131362945);
                  if (confirmText != null) {
                     id = 2131363194;
                     // The dividers are fetched as plain View with no cast, so any view type with
                     // these IDs passes.
                     View topDivider = ViewBindings.findChildViewById(rootView, 2131363194);
                     if (topDivider != null) {
                        id = 2131363195;
                        View bottomDivider = ViewBindings.findChildViewById(rootView, 2131363195);
                        if (bottomDivider != null) {
                           id = 2131363293;
                           // A ConstraintLayout child with this ID must exist for binding to
                           // succeed, although the binding keeps no reference to it.
                           if ((ConstraintLayout)ViewBindings.findChildViewById(rootView, 2131363293) != null) {
                              // The root itself must also be a ConstraintLayout, or this cast
                              // throws ClassCastException instead of the missing-view error.
                              ConstraintLayout rootLayout = (ConstraintLayout)rootView;
                              return new DatePickerBinding(rootLayout, dayWheel, monthWheel, yearWheel, cancelText, confirmText, topDivider, bottomDivider);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // For example, if the three wheels are found but the text at the fourth ID is missing, id
      // still holds that fourth ID and the message carries its resource name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static DatePickerBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DatePickerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View view = inflater.inflate(2131558572, parent, false);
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
