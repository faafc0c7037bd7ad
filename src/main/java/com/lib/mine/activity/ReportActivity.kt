/*
 * Hosts ReportFragment for the user being reported and broadcasts a finish event when the activity
 * is destroyed. The user id arrives as a routed extra and is handed to the fragment as its
 * "report_id" argument.
 */
package com.lib.mine.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseActivity
import com.lib.common.utils.Bus.EventBus
import com.lib.mine.R
import com.lib.mine.fragment.ReportFragment

@Route(path = "/me/report")
class ReportActivity: BaseActivity() {
	/**
	 * Filled from the "data_user_id" extra when ARouter injection runs; otherwise it stays empty.
	 */
	@JvmField
	@Autowired(name = "data_user_id")
	var userId: String = ""

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_report)
		val report: Fragment = ReportFragment()
		report.arguments = Bundle().apply { putString("report_id", userId) }
		// The fragment is added only on first creation; after recreation the manager restores the
		// old one, and the fragment built above goes unused.
		if (savedInstanceState == null) supportFragmentManager.commit(allowStateLoss = true) { add(R.id.report_container, report, "ReportFragment") }
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// This is posted on every destroy, including a recreation, not only when the user leaves.
		EventBus.with<String>("event_report_finish").postGlobal("")
	}
	
	override fun loadData() {
	
	}
	
	override fun setListener() {
	
	}
	
	override fun initView() {
	
	}
}
