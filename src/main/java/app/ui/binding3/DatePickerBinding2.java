/*
 * Wraps a date picker sheet on a ConstraintLayout root, with day, month and year wheels, two
 * ShapeTextView buttons and two divider views. inflate builds the tree and passes it to bind. bind
 * checks ten ids in a fixed order and throws a NullPointerException naming the first absent one.
 * Three of those views are only checked for presence and kept nowhere, so removing them from the
 * layout breaks bind even though no code reads them.
 */
package app.ui.binding3;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lib.common.widget.ShapeTextView;
import com.zyyoona7.picker.ex.WheelDayView;
import com.zyyoona7.picker.ex.WheelMonthView;
import com.zyyoona7.picker.ex.WheelYearView;


public final class DatePickerBinding2 implements ViewBinding {
  private final ConstraintLayout rootView;

    @NonNull
    public final ShapeTextView cancelButton;
    @NonNull
    public final ShapeTextView confirmButton;
    @NonNull
    public final WheelDayView dayPicker;
    @NonNull
    public final WheelMonthView monthPicker;
    @NonNull
    public final View topDivider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final WheelYearView yearPicker;

    /**
     * The wheels come first and the two dividers last in the argument list. The two ShapeTextView
     * and the two View parameters share types, so a swapped pair would compile unnoticed.
     */
    public DatePickerBinding2(ConstraintLayout rootView, @NonNull WheelDayView dayPicker, @NonNull WheelMonthView monthPicker,
            @NonNull WheelYearView yearPicker, @NonNull ShapeTextView cancelButton,
            @NonNull ShapeTextView confirmButton, @NonNull View topDivider,
            @NonNull View bottomDivider) {
    this.rootView = rootView;
        this.dayPicker = dayPicker;
        this.monthPicker = monthPicker;
        this.yearPicker = yearPicker;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    @NonNull
    public static DatePickerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DatePickerBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attaching is left to the next step, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(2131558503, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerBinding2 bind(@NonNull View rootView) {
        // Each id is stored before its lookup so a missing view can be reported by resource name.
        int id;
        missingId: {
            id = 2131362024;
            // findChildViewById returns null when the root is not a ViewGroup. A leaf view passed
            // as root therefore fails here, and the exception names dayPicker's id.
            WheelDayView dayPicker = (WheelDayView) ViewBindings.findChildViewById(rootView, id);
            if (dayPicker == null) {
                break missingId;
            }
            id = 2131362025;
            WheelMonthView monthPicker = (WheelMonthView) ViewBindings.findChildViewById(rootView, id);
            if (monthPicker == null) {
                break missingId;
            }
            id = 2131362026;
            WheelYearView yearPicker = (WheelYearView) ViewBindings.findChildViewById(rootView, id);
            if (yearPicker == null) {
                break missingId;
            }
            id = 2131362580;
            // Checked for presence only; the cast throws ClassCastException if a view of another
            // type carries this id.
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The cancel and confirm ids, and the unstored TextView id after them, are the same
            // ones ButtonPairBinding looks up.
            id = 2131362795;
            ShapeTextView cancelButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }
            id = 2131362816;
            ShapeTextView confirmButton = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }
            id = 2131362831;
            if ((TextView) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            id = 2131363194;
            View topDivider = ViewBindings.findChildViewById(rootView, id);
            if (topDivider == null) {
                break missingId;
            }
            id = 2131363195;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }
            id = 2131363293;
            // This is the last presence check; only after it passes is the root itself cast.
            if ((ConstraintLayout) ViewBindings.findChildViewById(rootView, id) == null) {
                break missingId;
            }
            // The root is required to be a ConstraintLayout; the cast fails otherwise.
            ConstraintLayout root = (ConstraintLayout) rootView;
            return new DatePickerBinding2(root, dayPicker, monthPicker,
                    yearPicker, cancelButton, confirmButton, topDivider, bottomDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  /**
   * Returns the root captured in bind, already typed as ConstraintLayout.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
