package wheel

import com.zyyoona7.picker.ex.WheelDayView
import com.zyyoona7.picker.ex.WheelMonthView
import com.zyyoona7.picker.ex.WheelYearView
import com.zyyoona7.wheel.WheelView
import java.util.Calendar
import java.util.Date

/**
 * Drives a year, a month and a day wheel as one date picker: the looks are applied to all three,
 * the day wheel follows the chosen year and month, and every settled change is reported to
 * [listener] as the picked date.
 */
class WheelDateHelper(
    val yearWheel: WheelYearView?,
    val monthWheel: WheelMonthView?,
    val dayWheel: WheelDayView?
) {
    /** Told of the picked date after the user settles any of the wheels. */
    var listener: ((Date) -> Unit)? = null

    private val wheels: List<WheelView<Int>> = listOfNotNull(yearWheel, monthWheel, dayWheel)

    init {
        val onSelected = WheelView.OnItemSelectedListener<Int> { wheel, _, _ ->
            // A new year or month changes the number of days before the date is read.
            if (wheel !== dayWheel) syncDays()
            listener?.invoke(selectedDate())
        }
        wheels.forEach { it.setOnItemSelectedListener(onSelected) }
        syncDays()
    }

    private fun syncDays() {
        val year = yearWheel?.selectedYear ?: Calendar.getInstance().get(Calendar.YEAR)
        val month = monthWheel?.selectedMonth ?: 1
        dayWheel?.setYearAndMonth(year, month)
    }

    /** month runs from 1 to 12. */
    fun setSelectedDate(year: Int, month: Int, day: Int) {
        yearWheel?.setSelectedYear(year)
        monthWheel?.setSelectedMonth(month)
        syncDays()
        dayWheel?.setSelectedDay(day)
    }

    /** The date the wheels show, at midnight. */
    fun selectedDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(
            yearWheel?.selectedYear ?: Calendar.getInstance().get(Calendar.YEAR),
            (monthWheel?.selectedMonth ?: 1) - 1,
            dayWheel?.selectedDay ?: 1
        )
        return calendar.time
    }

    fun setVisibleItems(count: Int) = wheels.forEach { it.setVisibleItems(count) }

    fun setTextSize(sizeSp: Float) = wheels.forEach { it.setTextSize(sizeSp) }

    fun setNormalTextColor(color: Int) = wheels.forEach { it.setNormalItemTextColor(color) }

    fun setSelectedTextColor(color: Int) = wheels.forEach { it.setSelectedItemTextColor(color) }

    fun setLineSpacing(spacingDp: Float) = wheels.forEach { it.setLineSpacing(spacingDp) }

    fun setShowDivider(show: Boolean) = wheels.forEach { it.setShowDivider(show) }

    fun setDividerHeight(heightDp: Float) = wheels.forEach { it.setDividerHeight(heightDp) }

    /** The space kept between each wheel's text and its edges, in dp. */
    fun setDividerTextSize(marginDp: Float) = wheels.forEach { it.setTextBoundaryMargin(marginDp) }

    fun setCyclic(cyclic: Boolean) = wheels.forEach { it.setCyclic(cyclic) }
}
