/*
 * Shows a year, month and day wheel picker and an age field for the current user. bindView fills
 * the age text from UserSession and preselects the stored birthday if one is set. It then styles
 * the wheels, limits years to 1970 through the current week year, and attaches a
 * ControllerListener that wraps a DatePickerController. setListeners reads viewBinding, so
 * bindView must run first.
 */
package com.lib.mine.fragment

import android.graphics.Color
import android.view.View
import androidx.fragment.app.activityViewModels
import app.ui.binding3.DatePickerBinding
import callback.ControllerListener
import com.lib.common.component.BaseFragment
import com.lib.common.utils.UserSession
import com.lib.mine.R
import com.lib.mine.entity.Birthday
import com.lib.mine.viewmodel.MeViewModel
import app.common.DebugLog
import datepicker.DatePickerController
import wheel.WheelDateHelper
import java.util.Calendar

class UpdateAgeFragment : BaseFragment() {
    val viewModel: MeViewModel by activityViewModels()
    lateinit var viewBinding: DatePickerBinding
    var birthday: Birthday? = null

    override fun getLayoutId(): Int = R.layout.update_age

    override fun initData() {

    }

    override fun setListeners() {
        viewBinding.cancelText.addTextChangedListener(InputLimitWatcher(viewBinding, 1))
        viewBinding.confirmText.setOnClickListener(DebouncedClickListener(viewBinding.confirmText, this, 2))

    }

    override fun bindView(view: View) {
        viewBinding = DatePickerBinding.bind(view)
        val age = UserSession.getUser().age.toString()
        viewBinding.cancelText.setText(age)
        val dayWheel = viewBinding.dayWheel
        val monthWheel = viewBinding.monthWheel
        val yearWheel = viewBinding.yearWheel

        val wheelHelper = WheelDateHelper(yearWheel, monthWheel, dayWheel)
        // The controller supplies the formatter that parses the stored birthday below, so it has
        // to be built before the date is preselected.
        val controller = DatePickerController(wheelHelper, DateChangedCallback(this, 1))

        val calendar = java.util.Calendar.getInstance()
        val format = UserSession.getUser().profile.birthday
        DebugLog.logDebug(" birthday = $format")

        // A null or blank birthday skips preselection.
        if (!format.isNullOrBlank()) {
            val parse = controller.formatter.parse(format)
            val target = java.util.Calendar.getInstance().apply {
                time = parse
            }
            val year = target.get(java.util.Calendar.YEAR)
            // Calendar months are zero-based, so January (0) becomes 1 for the wheels.
            val month = target.get(java.util.Calendar.MONTH) + 1
            val day = target.get(java.util.Calendar.DAY_OF_MONTH)
            wheelHelper.setSelectedDate(year,month,day)
        }
        wheelHelper.setVisibleItems(9)
        wheelHelper.setTextSize(24f)
        wheelHelper.setNormalTextColor(Color.parseColor("#666666"))
        wheelHelper.setSelectedTextColor(Color.parseColor("#000000"))
        wheelHelper.setDividerTextSize(20f)
        wheelHelper.setCyclic(true)
        wheelHelper.setLineSpacing(1.0f)

        // weekYear is the week-based year, which can differ from the calendar year around New
        // Year; for example, 31 December may already count as the next year.
        val year = calendar.weekYear
        wheelHelper.yearWheel?.setYearRange(1970, year)

        wheelHelper.listener = ControllerListener(controller)
    }


}
