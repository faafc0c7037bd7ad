package reports

import com.selretor.meet.R

/**
 * The reasons offered on the report page, as string resources, in the order shown.
 */
object ReportReasonRes {
    val ids: List<Int> = listOf(
        R.string.report_reason_porn,
        R.string.report_reason_fraud,
        R.string.report_reason_harassment,
        R.string.report_reason_spam,
        R.string.report_reason_underage,
        R.string.report_reason_other
    )
}
