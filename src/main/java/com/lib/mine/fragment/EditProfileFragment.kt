/*
 * Shows the edit-profile screen, binding its rows to the current UserSession user and routing each
 * row click to its editor. setupView creates the binding and loading dialog, which setupListeners,
 * onInitData and photosInfo all read, so it has to run before them. onResume calls onInitData
 * again, so values changed elsewhere show on return.
 */
package com.lib.mine.fragment

import android.view.View
import app.me.click.MeClickListener
import com.lib.common.component.BaseFragment
import com.lib.common.utils.UserSession
import app.ui.binding3.EditInfoBinding
import app.permission.ui.SimpleDialog
import util.DimenUtils
import com.lib.mine.R
import com.lib.mine.widget.MeEditInfoView
import router.RouteNavigator

class EditProfileFragment : BaseFragment() {

	lateinit var viewBinding: EditInfoBinding

	var loadingDialog: SimpleDialog? = null

	/** The row that opens the photo page (the binding holds no field for it). */
	private val photosInfo: MeEditInfoView
		get() = viewBinding.root.findViewById(R.id.photos_info)


	override fun onResume() {
		super.onResume()
		onInitData()

	}

	override fun getLayoutId(): Int {
		return 2131558560

	}

	override fun setupListeners() {
		viewBinding.titleBar.setOnBackClickListener(FinishActivityAction(this@EditProfileFragment, 1))

		viewBinding.signInfo.setOnClickListener(MeClickListener(4, viewBinding.signInfo))
		viewBinding.nickNameInfo.setOnClickListener(MeClickListener(5, viewBinding.nickNameInfo))
		viewBinding.genderInfo.setOnClickListener(MeClickListener(6, viewBinding.genderInfo))
		// photosInfo is looked up by id on each access, so this line and onInitData need
		// viewBinding already set.
		photosInfo.setOnClickListener { RouteNavigator.navigate("/me/photos") }

	}

	/**
	 * Each row gets a label from a string resource and a value from UserSession; the photos row
	 * shows the photo count, so three photos give "3".
	 */
	override fun onInitData() {

		var s = DimenUtils.getString(this, 2131952117)
		var d = UserSession.getUser().nickName
		viewBinding.signInfo.bind(s, d)

		s = DimenUtils.getString(this, 2131952084)
		d = UserSession.getUser().age.toString()
		viewBinding.nickNameInfo.bind(s, d)

		s = DimenUtils.getString(this, 2131952103)
		d = UserSession.getUser().profile.introduce
		viewBinding.genderInfo.bind(s, d)

		photosInfo.bind(DimenUtils.getString(this, R.string.me_photo), UserSession.getUser().photos.size.toString())

	}


	override fun setupView(view: View) {

		viewBinding = EditInfoBinding.bind(view)

		loadingDialog = SimpleDialog(this.requireContext())
		viewBinding.titleBar.setTitle(DimenUtils.getString(this, 2131951779))

	}

	override fun onDestroy() {
		super.onDestroy()

		// Dismissed and cleared so the fragment keeps no dialog after destroy.
		loadingDialog?.dismiss()
		loadingDialog = null
	}

}
