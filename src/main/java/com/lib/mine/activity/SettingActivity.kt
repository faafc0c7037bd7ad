/*
 * Shows the settings page with an about row and a delete-account row. initView inflates
 * viewBinding and sets the content view; setListener uses both the binding and findViewById, so it
 * depends on initView having run first.
 */
package com.lib.mine.activity

import android.os.Bundle
import app.ui.binding3.AboutBinding2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.lib.common.component.BaseActivity
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.utils.AnalyticsTracker
import com.lib.mine.R
import util.DimenUtils

@Route(path = "/me/setting")
class SettingActivity : BaseActivity() {
	private lateinit var viewBinding: AboutBinding2

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
	}

	override fun setListener() {
		viewBinding.aboutInfoView.setOnClickListener {
			// Opens the about page, passing this activity as the navigation context.
			ARouter.getInstance().build("/me/about").navigation(this@SettingActivity)
		}
		// The delete-account row asks before it deletes (ClickListener kind 14).
		val deleteRow = findViewById<android.view.View>(R.id.setting_delete_account)
		// The listener gets the row itself as well as the activity.
		deleteRow.setOnClickListener(app.callbacks.ClickListener(this, 14, deleteRow))
	}

	override fun loadData() {
		AnalyticsTracker.track(mapOf("action" to "me_setting_pageview"))
	}

	override fun initView() {
		viewBinding = AboutBinding2.inflate(inflaterFromContext())
		setContentView(viewBinding.root)
		
		val title = DimenUtils.getString(this, R.string.app_set)
		viewBinding.titleView.run {
			setTitle(title)
			setOnBackClickListener { finish() }
		}

		val appInfo = DimenUtils.getString(this, R.string.about_app_detail)
		// The about row shows the app detail text from resources.
		viewBinding.aboutInfoView.setData(appInfo)
	}

}
