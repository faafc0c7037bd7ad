/*
 * Adapts a date wheel group's function-typed listener to a DatePickerController.
 */
package callback

import datepicker.DatePickerController
import java.util.Date

/**
 * Listener of a date wheel group: each date the wheels settle on goes to [controller], which
 * hands it on as text.
 */
class ControllerListener(private val controller: DatePickerController) : (Date) -> Unit {
    override fun invoke(date: Date) {
        controller.onDateSelected(date)
    }
}
