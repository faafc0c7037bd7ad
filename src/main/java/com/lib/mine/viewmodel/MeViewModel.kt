/*
 * Sends the current user's profile requests and hands their results back to the page. Every call
 * goes through requestWithDefaults with a request action, a success handler and a MainEvent for
 * errors. The update methods wrap one form field in a request body from CommonParams and run the
 * caller's callback inside a UserInfoCallback. addPhoto waits for an upload to finish before
 * saving the photo list.
 */
package com.lib.mine.viewmodel

import app.misc.ResultHandler
import tasks.ActivityTask
import com.blankj.utilcode.util.LogUtils
import com.lib.anchor.viewmodel.SuccessCallback
import com.lib.common.component.requestWithDefaults
import com.lib.common.http.API
import com.lib.common.utils.CommonParams
import com.lib.common.viewmodel.UserInfoCallback
import com.lib.main.MainEvent
import com.lib.mine.fragment.SwitchedFunction0

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lib.common.http.getAPI
import com.lib.common.http.api.user.UserApi
import com.lib.common.utils.UploadUtils
import com.lib.common.utils.UserSession
import kotlinx.coroutines.launch

class MeViewModel : ViewModel() {
    //获取主播扩展数据
    fun getAnchorExt() = requestWithDefaults({ API.getAnchorExt() }, ResultHandler(6), MainEvent(9))

    //获取我的用户信息
    fun getMyUserInfo(onSuccess: (Any?) -> Unit) {
        // The caller's onSuccess is wrapped in SuccessCallback, so it is reached only through that
        // handler.
        requestWithDefaults(
            action = { API.getMyUserInfo() },
            onSuccess = SuccessCallback(onSuccess, 13),
            onError = MainEvent(8)
        )
    }

    //修改生日日期
    fun updateAge(birthday: String, callback: ActivityTask) {
        LogUtils.d("debug", " --> 修改生日  birthday = $birthday")
        // The map key is the field name sent in the body; the birthday string goes out exactly as
        // given.
        val requestBody = CommonParams.buildRequestBody(mapOf("birthday" to birthday))
        // UserInfoCallback takes the success slot, so the ActivityTask runs only when that handler
        // invokes its lambda.
        return requestWithDefaults({ API.updateBirthday(requestBody) }, UserInfoCallback(4) { callback() }, MainEvent(7))
    }

    //修改自己的简介内容
    fun updateBio(bio: String, callback: SwitchedFunction0) {
        // Sent under the key introduce.
        val requestBody = CommonParams.buildRequestBody(mapOf("introduce" to bio))
        return requestWithDefaults({ API.updateBio(requestBody) }, UserInfoCallback(2) { callback() }, MainEvent(5))
    }

    //修改自己的昵称内容
    fun updateNickName(name: String, callback: SwitchedFunction0) {
        val requestBody = CommonParams.buildRequestBody(mapOf("nick_name" to name))
        return requestWithDefaults({ API.updateNickName(requestBody) }, UserInfoCallback(3) { callback() }, MainEvent(6))
    }

    // Saves the whole list of the user's photos; the saved user's photos go to callback.
    fun updatePhotos(photos: List<String>, callback: (List<String>) -> Unit) {
        val requestBody = CommonParams.buildRequestBody(mapOf("photos" to photos))
        // The callback reads the photos from UserSession when the handler calls it, so it receives
        // the stored user's list rather than the photos argument.
        return requestWithDefaults({ getAPI<UserApi>().updateUserPhotos(requestBody) }, UserInfoCallback(0) { callback(UserSession.getUser().photos) }, MainEvent(10))
    }

    // Uploads one photo, then saves it after [photos].
    fun addPhoto(localPath: String, photos: List<String>, callback: (List<String>) -> Unit) {
        // Runs in viewModelScope, so clearing the view model cancels a pending upload before
        // anything is saved.
        viewModelScope.launch {
            // A null upload result ends the call quietly: nothing is saved and callback is never
            // called.
            val stored = UploadUtils.uploadImage(localPath) ?: return@launch
            // The uploaded path goes last: with photos a and b and upload result c, the saved list
            // is a, b, c.
            updatePhotos(photos + stored, callback)
        }
    }
}
