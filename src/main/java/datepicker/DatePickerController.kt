/*
 * Converts a Date chosen on the wheel helper into fixed-pattern text through one shared formatter
 * and forwards the result to a callback.
 */
package datepicker

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import wheel.WheelDateHelper

/**
 * Turns a date picked on [helper]'s wheels into the "yyyy-MM-dd" text the profile and the dialogs
 * store, and hands it to [onDateText]. [formatter] also parses stored dates back for the wheels.
 */
class DatePickerController(
    val helper: WheelDateHelper,
    private val onDateText: (String) -> Unit
) {
    /**
     * Locale.US keeps the digits ASCII whatever the device locale, and month and day are padded,
     * so month 3 prints as 03; no time zone is set, so the day comes from the device zone.
     * SimpleDateFormat keeps internal state, so calls should stay on one thread.
     */
    val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    fun onDateSelected(date: Date) {
        onDateText(formatter.format(date))
    }
}
