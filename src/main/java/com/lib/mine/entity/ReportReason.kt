package com.lib.mine.entity

/**
 * One reason of the report page; exactly one reason is selected once the user taps one.
 */
data class ReportReason(val reason: String, var isSelected: Boolean)
