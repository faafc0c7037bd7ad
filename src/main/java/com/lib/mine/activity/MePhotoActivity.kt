/*
 * Shows the user's photos in a list and lets them add one through an image picker. loadData
 * fetches the user info and passes its photos to showPhotos. Each later change goes through the
 * view model (addPhoto after a pick, updatePhotos after a delete), which is handed showPhotos as
 * its callback, so the adapter's list is replaced with whatever the view model returns.
 */
package com.lib.mine.activity

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding3.TitleOnlyBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseActivity
import com.lib.common.http.api.login.UserInfo
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.utils.CallDurationReporter
import com.lib.mine.R
import com.lib.mine.holder.MePhotoAdapter
import com.lib.mine.viewmodel.MeViewModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import util.DimenUtils

@Route(path = "/me/photos")
class MePhotoActivity : BaseActivity() {
	private val binding: TitleOnlyBinding by lazy { TitleOnlyBinding.inflate(inflaterFromContext()) }
	
	private val viewModel by viewModels<MeViewModel>()

	/** The user's photos; a photo's delete button saves the photos left. */
	private val adapter = MePhotoAdapter { rest -> viewModel.updatePhotos(rest, ::showPhotos) }

	/** The picker's answer: the picked image is uploaded and saved as one more photo. */
	private val picker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
		if (result.resultCode == Activity.RESULT_OK) {
			// Each picked entry is sent with the adapter's list as it stands at that moment, so
			// the view model gets the photos currently shown.
			PictureSelector.obtainSelectorList(result.data).forEach { viewModel.addPhoto(it.realPath, adapter.photos, ::showPhotos) }
		}
	}

	/**
	 * Replaces the adapter's whole list, so callers must pass the full set of photos, not just the
	 * changed ones.
	 */
	private fun showPhotos(photos: List<String>) {
		adapter.photos = photos
	}

	override fun loadData() {
		// The cast assumes the callback receives a UserInfo; any other type throws
		// ClassCastException.
		viewModel.getMyUserInfo { showPhotos((it as UserInfo).photos) }
	}
	
	override fun setListener() {
		// The title's right action opens the picker for one image.
		binding.titleView.onRightTitleClickListener = {
			PictureSelector.create(this).openGallery(SelectMimeType.ofImage()).setImageEngine(CallDurationReporter)
				.setSelectionMode(SelectModeConfig.SINGLE).forResult(picker)
		}
	}
	
	override fun initView() {
		setContentView(binding.root)
		
		// The title comes from the string resource.
		val text = DimenUtils.getString(this, R.string.me_photo)
		binding.titleView.setTitle(text)
		binding.titleView.setRightTitle(DimenUtils.getString(this, R.string.me_photo_add))
		// The list is found by id in the content view, so this must run after setContentView
		// above.
		findViewById<RecyclerView>(R.id.photo_list).adapter = adapter
	}
}
