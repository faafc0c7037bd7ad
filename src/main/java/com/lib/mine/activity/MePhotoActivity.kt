package com.lib.mine.activity

import app.ui.binding3.TitleOnlyBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseActivity
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.mine.R
import util.DimenUtils

@Route(path = "/me/photos")
class MePhotoActivity : BaseActivity() {
	/**
	 * The binding is inflated during construction, so inflaterFromContext must work before
	 * onCreate.
	 */
	private val binding: TitleOnlyBinding by lazy { TitleOnlyBinding.inflate(inflaterFromContext()) }
	
	override fun loadData() {
	
	}
	
	override fun setListener() {
	
	}
	
	override fun initView() {
		setContentView(binding.root)
		
		// The title comes from the string resource. This screen has no data loading and no
		// listeners.
		val text = DimenUtils.getString(this, R.string.me_photo)
		binding.titleView.setTitle(text)
	}
}
