/*
 * Function and property forms over the match pages' fields, so callers written against getter
 * names reach the same values. Only viewMatchRule does work of its own, looking its view up in the
 * overlay's root.
 */
package com.lib.connect.fragment

import app.binding.CameraOverlayBinding
import app.binding.CameraPreviewBinding
import androidx.constraintlayout.widget.ConstraintLayout
import com.lib.connect.R
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.api.main.MatchPageInfoBean
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.connect.entity.MatchUserInfo

/**
 * The accessor forms the match page's helper classes call: each reads the property of the same
 * name.
 */

/** The views of the match card page. */
fun MatchSuccessFragment.getBinding(): CameraPreviewBinding = binding

/** The activity's CommonViewModel2 the search page reads the match page info from. */
fun MatchSearchFragment.getCommonViewModel(): CommonViewModel2 = commonViewModel

/** The match page info (match cost), null until it is loaded. */
val CommonViewModel2.pageInfo: MatchPageInfoBean?
    get() = matchPageInfo

/**
 * There are two getUid overloads, one per receiver type, and each returns that object's own uid.
 */
fun UserInfo.getUid(): Int = uid

/** The free match cards left. */
fun UserInfo.getMatchCardNum(): Int = matchCardNum

fun MatchUserInfo.getUid(): Int = uid

/** The rules panel of the match search page. */
val CameraOverlayBinding.viewMatchRule: ConstraintLayout
    get() = root.findViewById(R.id.camera_overlay_layout2)
