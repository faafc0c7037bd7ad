/*
 * Report screen. setupView binds the layout, highlights a report id inside the contact hint and
 * fills the list with unselected reasons. It also wires a debounced submit button that starts
 * disabled and a 200-character input whose counter InputLimitWatcher keeps. setupListeners then
 * adds the back action and keyboard hiding. setupView must run before setupListeners and before
 * any watcher or click fires, since all of them read the lateinit viewBinding.
 */
package com.lib.mine.fragment

import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import gift.adapter.MultiItemAdapter
import app.ui.binding3.FeedbackBinding
import androidx.core.content.ContextCompat
import com.lib.common.component.BaseFragment
import com.lib.mine.R
import com.lib.mine.entity.ReportReason
import app.permission.ui.SimpleDialog
import com.lib.mine.widget.DividerBuilder
import app.misc.ConsumeListener
import reports.ReportReasonRes
import util.DimenUtils

class ReportFragment : BaseFragment() {

    lateinit var viewBinding: FeedbackBinding
    internal var contextHelper: SimpleDialog? = null
    /**
     * Computed once on first use, so the hint text and span bounds use the same string. The
     * supplier's result must be a String, or the cast throws.
     */
    internal val keywordLazy: Lazy<String> = lazy { ReportIdSupplier(this, 0).invoke() as String }

    override fun getLayoutId(): Int {
        return R.layout.feedback
    }

    override fun onInitData() {
    }

    override fun setupView(view: View) {
        viewBinding = FeedbackBinding.bind(view)
        viewBinding.titleBar.setTitle(getString(R.string.report_label))

        contextHelper = SimpleDialog(requireContext())

        val fullText = getString(R.string.report_contact_hint, keywordLazy.value)
        val spannable = SpannableStringBuilder(fullText)
        // The span covers only the keyword: a 6-character keyword found at index 20 gives start 20
        // and an exclusive end of 26. The hint must contain the keyword for indexOf to find it.
        val start = fullText.indexOf(keywordLazy.value)
        val end = start + keywordLazy.value.length
        spannable.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_color)), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        viewBinding.secondLabel.text = spannable

        // RecyclerView logic
        val adapter = MultiItemAdapter(4)
        val listView = viewBinding.listView
        listView.setHasFixedSize(true)
        listView.adapter = adapter
        // Transparent 8 dp gaps between the reasons.
        val decorationItem = DividerBuilder(listView.context)
            .colorRes(android.R.color.transparent)
            .size(DimenUtils.dp(8))
            .build()
        listView.addItemDecoration(decorationItem)
        // Each reason starts unselected. The same list is passed to the click listener, so the
        // adapter and listener work on one set of items.
        val reasons = ReportReasonRes.ids.map { ReportReason(requireContext().getString(it), false) }
        adapter.submitList(reasons)
        adapter.setOnItemClickListener(ConsumeListener(11, reasons, this))

        val submitText = viewBinding.submitText
        submitText.setOnClickListener(DebouncedClickListener(submitText, this, 0))
        viewBinding.submitText.isEnabled = false
        viewBinding.inputText.filters = arrayOf(InputFilter.LengthFilter(200))
        viewBinding.inputText.imeOptions = 6
        viewBinding.inputText.addTextChangedListener(InputLimitWatcher(this, 0))
    }

    override fun setupListeners() {
        viewBinding.titleBar.setOnBackClickListener(ReportIdSupplier(ReportFragment@this, 1))
        viewBinding.rootLayout.setOnTouchListener(KeyboardHidingTouchListener(fragment = this))
    }
}
