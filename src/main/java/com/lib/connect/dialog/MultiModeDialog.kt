/*
 * Runs one dialog class in three behaviours fixed by which constructor is used. MATCH shows a
 * number and closes on a tap or an event-bus event. DAY shows year, month and day wheels whose
 * pick is kept as a string, and INFO shows an input with a hint and a tag view. Every override
 * branches on mode, and the shared fields value and scope are reused per mode, with the public
 * properties acting as typed views over them. MATCH owns a main-thread coroutine scope that
 * bindView hands to the event bus and dismiss cancels.
 */
package com.lib.connect.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import binding.DialogRobotMatchBinding
import com.lib.common.component.BaseDialog
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.Bus.EventBus
import com.lib.main.MainActivity
import datepicker.DatePickerController
import wheel.WheelDateHelper
import inputbinding.DialogInfoBinding
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import app.ui.binding3.DatePickerBinding2

class MultiModeDialog: BaseDialog{

    /**
     * Set only by the constructors and read by every override to pick its branch.
     */
    private var mode : Int = DAY
    // Coroutine scope in MATCH mode, confirm button text in INFO mode
    private var scope: Any? = null
    private var viewBinding : DialogRobotMatchBinding ?= null
    private var calendarBinding: DatePickerBinding2 ?= null
    internal var binding: DialogInfoBinding? = null

    /**
     * Shared text slot: the number in MATCH, the date string in DAY and the input hint in INFO.
     * selectedDate and title both use it, so setting one changes the other.
     */
    private var value : String

    /** The date picked in DAY mode, as shown while scrolling the wheels. */
    var selectedDate: String
        get() = value
        set(date) {
            value = date
        }

    /**
     * Run by the dialog's button listener (ClickListener): in MATCH a () -> Any? after the dialog
     * closed, in INFO a (Any?) -> Any? given the entered text.
     */
    var callback: Any? = null

    /** MATCH mode name of [callback]: run after the dialog closed. */
    var multiActionListener: (() -> Any?)?
        @Suppress("UNCHECKED_CAST")
        get() = callback as (() -> Any?)?
        set(value) {
            callback = value
        }

    /** INFO mode: the input's hint, kept in value. */
    var title: String
        get() = value
        set(text) {
            value = text
        }

    /** INFO mode: the tag button's label, kept in scope. */
    var confirmText: String?
        get() = scope as String?
        set(text) {
            scope = text
        }

    companion object {
        private const val MATCH = 0
        private const val DAY = 1
        private const val INFO = 2
    }

    /**
     * MATCH: the scope made here is given to the event bus in bindView and cancelled in dismiss.
     */
    constructor(activity: MainActivity, number: String) : super(activity) {
        mode = MATCH
        value = number
        scope = kotlinx.coroutines.CoroutineScope(Dispatchers.Main)
    }

    /**
     * DAY: time seeds the wheels in bindView when it is non-empty, and each scrolled date then
     * overwrites it.
     */
    constructor(context: Context, time: String) : super(context) {
        mode = DAY
        value = time
    }

    /**
     * INFO: starts with a default hint and tag label, which title and confirmText can replace
     * before bindView reads them.
     */
    constructor(hostFragment: FragmentActivity) : super(hostFragment) {
        mode = INFO
        value = "Device Id"
        scope = "Login"
    }

    /**
     * Each mode maps to its own fixed id, and INFO lands in the else branch.
     */
    override fun layoutId(): Int {
        when(mode) {
            MATCH -> {
                return 2131558526
            }
            DAY -> {
                return 2131558503
            }
            else-> {
                return 2131558504
            }
        }
    }

    override fun dimAmount(): Float {
        when(mode) {
            MATCH -> {
                return 0.8f
            }
            else -> {
                return super.dimAmount()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun bindView(view : View) {

        when(mode) {
            MATCH -> {
                shouldDismiss = false
                viewBinding = DialogRobotMatchBinding.bind(view).apply {
                    // Shows the number after an x, so a value of 3 reads x 3.
                    tvMatch.text = "x $value"
                    animate.setOnClickListener {
                        dismiss()
                    }
                }
                AnalyticsTracker.track(
                    mapOf("action" to "vipsignin_surprise_dialogview")
                )
                // Any event on this channel dismisses the dialog. The registration is bound to the
                // MATCH scope that dismiss later cancels.
                val bus: EventBus<Any> = EventBus.with<Any>("EVENT_RECEIVE_CALL")
                bus.register(scope as kotlinx.coroutines.CoroutineScope) {
                    dismiss()
                }
            }
            DAY -> {
                calendarBinding = DatePickerBinding2.bind(view).apply {
                    val year = yearPicker
                    val month = monthPicker
                    val day = dayPicker
                    val pickerController = WheelDateHelper(
                        year,
                        month,
                        day
                    )
                    // Its callback writes each picked date string into value, which is what
                    // selectedDate returns.
                    val timePickerController = DatePickerController(
                        pickerController
                    ) { time->
                        value = time
                    }

                    Calendar.getInstance()
                    // An empty value leaves the wheels at the helper's own start. Otherwise,
                    // slashes are turned into dashes before the formatter parses the string.
                    if (value.isNotEmpty()) {
                        val date = timePickerController.formatter.parse(value.replace("/", "-", false))
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        // Calendar.MONTH counts from 0, so the + 1 turns January's 0 into 1 for
                        // the month wheel.
                        pickerController.setSelectedDate(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH) + 1,
                            calendar.get(Calendar.DAY_OF_MONTH)
                        )
                    }
                    pickerController.setVisibleItems(9)
                    pickerController.setTextSize(24.0f)
                    pickerController.setNormalTextColor(Color.parseColor("#666666"))
                    pickerController.setSelectedTextColor(Color.BLACK)
                    pickerController.setLineSpacing(20.0f)
                    pickerController.setShowDivider(true)
                    pickerController.setDividerHeight(1.0f)
                    pickerController.listener = {
                        timePickerController.onDateSelected(it)
                    }

                    // Both buttons only dismiss, and the picked date stays readable through
                    // selectedDate afterwards.
                    confirmButton.setOnClickListener {
                        dismiss()
                    }

                    cancelButton.setOnClickListener {
                        dismiss()
                    }
                }
            }
            else -> {
                binding = DialogInfoBinding.bind(view).apply {
                    tvTag.setOnClickListener {
                        dismiss()
                    }
                    // Read only here, so a title or confirmText set after binding does not change
                    // the views already shown.
                    edInfo.hint = value
                    tvTag.text = scope as String?
                }
            }
        }
    }

    /**
     * MATCH cancels its scope before the base dismiss. The cast assumes scope still holds the
     * CoroutineScope stored by the MATCH constructor.
     */
    override fun dismiss() {
        when(mode) {
            MATCH -> {
                (scope as kotlinx.coroutines.CoroutineScope).cancel()
                super.dismiss()
            }
            else->{
                super.dismiss()
            }
        }
    }
}
