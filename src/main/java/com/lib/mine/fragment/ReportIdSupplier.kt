/*
 * Index 0 supplies the report_id argument, or "" when the arguments or the key are missing, and
 * any other index finishes the activity.
 */
package com.lib.mine.fragment

class ReportIdSupplier(private val fragment : ReportFragment, private val id: Int) :
	() -> Any {

    override fun invoke(): Any = when (id) {
         0 -> run {
		val arguments = fragment.arguments
		if (arguments != null) {
			arguments.getString("report_id") ?: ""
		} else
			""
	}
    else -> run {
        fragment.requireActivity().finish()
    }
    }
}
