package app.ui.binding3;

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

import util.ViewFinder;
import views.LayoutBinding;

/**
 * Binds year, month and day wheels with cancel and confirm buttons and two dividers; the root is
 * not kept.
 */
public final class DatePickerBinding2 implements LayoutBinding {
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

    public DatePickerBinding2(@NonNull WheelDayView dayPicker, @NonNull WheelMonthView monthPicker,
            @NonNull WheelYearView yearPicker, @NonNull ShapeTextView cancelButton,
            @NonNull ShapeTextView confirmButton, @NonNull View topDivider,
            @NonNull View bottomDivider) {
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
        // Inflating without attaching keeps the returned root as the inflated layout, not the
        // parent.
        View root = inflater.inflate(2131558503, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DatePickerBinding2 bind(@NonNull View rootView) {
        // Each id is stored before its lookup so a missing view can be reported by resource name.
        int id;
        missingId: {
            // The three wheel ids are consecutive, and each view is cast to a different wheel
            // type, so they must not be swapped in the layout.
            id = 2131362024;
            WheelDayView dayPicker = (WheelDayView) ViewFinder.findView(id, rootView);
            if (dayPicker == null) {
                break missingId;
            }
            id = 2131362025;
            WheelMonthView monthPicker = (WheelMonthView) ViewFinder.findView(id, rootView);
            if (monthPicker == null) {
                break missingId;
            }
            id = 2131362026;
            WheelYearView yearPicker = (WheelYearView) ViewFinder.findView(id, rootView);
            if (yearPicker == null) {
                break missingId;
            }
            // This container must exist, yet no field keeps it.
            id = 2131362580;
            if ((ConstraintLayout) ViewFinder.findView(id, rootView) == null) {
                break missingId;
            }
            id = 2131362795;
            ShapeTextView cancelButton = (ShapeTextView) ViewFinder.findView(id, rootView);
            if (cancelButton == null) {
                break missingId;
            }
            id = 2131362816;
            ShapeTextView confirmButton = (ShapeTextView) ViewFinder.findView(id, rootView);
            if (confirmButton == null) {
                break missingId;
            }
            // This text view is required but has no field.
            id = 2131362831;
            if ((TextView) ViewFinder.findView(id, rootView) == null) {
                break missingId;
            }
            id = 2131363194;
            View topDivider = ViewFinder.findView(id, rootView);
            if (topDivider == null) {
                break missingId;
            }
            id = 2131363195;
            View bottomDivider = ViewFinder.findView(id, rootView);
            if (bottomDivider == null) {
                break missingId;
            }
            // This container is required but has no field.
            id = 2131363293;
            if ((ConstraintLayout) ViewFinder.findView(id, rootView) == null) {
                break missingId;
            }
            // The root is required to be a ConstraintLayout; the cast fails otherwise.
            ConstraintLayout root = (ConstraintLayout) rootView;
            // A root that is not a ConstraintLayout fails the cast just above, after all lookups
            // have passed.
            return new DatePickerBinding2(dayPicker, monthPicker,
                    yearPicker, cancelButton, confirmButton, topDivider, bottomDivider);
        }
        // Reached only by a break, so id holds the first view not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
