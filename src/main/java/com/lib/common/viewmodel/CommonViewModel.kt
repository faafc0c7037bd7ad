/*
 * Starts the follow, unfollow, user-info and anchor level config calls through
 * requestWithDefaults, pairing each request action with a success handler and an error handler.
 * Follow results reach the caller through FollowSuccessCallback or FollowErrorCallback mode 1.
 * Unfollow results reach it through UnfollowCallback or FollowErrorCallback mode 0, so in both
 * cases the caller's callback receives a Boolean follow state.
 */
package com.lib.common.viewmodel

import actions.LoadFollowData
import androidx.lifecycle.ViewModel
import com.lib.anchor.viewmodel.SuccessCallback
import com.lib.common.component.requestWithDefaults
import com.lib.common.http.model.source.declare.ImSource
import com.lib.common.utils.CommonParams
import com.lib.im.fragment.FollowListObserver
import com.lib.mine.widget.FollowClickListener
import errors.ErrorHandler
import app.misc.ResultHandler
import okhttp3.RequestBody

class CommonViewModel(val repository: ImSource) : ViewModel() {

    /**
     * The view model passes itself so FollowSuccessCallback can launch the follow message in
     * viewModelScope.
     */
    fun follow(targetUid: Int, onFollowState: (Boolean) -> Any?, nickName: String) {
        requestWithDefaults(
            action = { followRequest(targetUid) },
            onSuccess = FollowSuccessCallback(targetUid, onFollowState, this, nickName),
            onError = FollowErrorCallback(onFollowState, 1)
        )
    }

    fun unFollow(targetUid: Int, listener: FollowClickListener) {
        requestWithDefaults(
            action = { unFollowRequest(targetUid) },
            onSuccess = UnfollowCallback(targetUid, listener),
            onError = FollowErrorCallback(listener, 0)
        )
    }

    /**
     * callback must really be a FollowListObserver, because the cast runs while the arguments are
     * built, before the request starts.
     */
    fun getUserInfo(callback: Function1<*, *>, uid: Int) {
        requestWithDefaults(
            action = { userInfoRequest(uid) },
            onSuccess = SuccessCallback(callback as FollowListObserver, 1),
            onError = ErrorHandler(8)
        )
    }

    fun getAnchorLvConfig() {
        val body: RequestBody = CommonParams.buildRequestBody(mapOf("version" to ""))
        requestWithDefaults(
            action = {
                anchorLvConfigRequest(body)
            },
            onSuccess = ResultHandler(2),
            onError = ErrorHandler(7)
        )
    }

    /**
     * UserInfoCallback mode 0 saves the returned UserInfo into UserSession before LoadFollowData
     * is invoked.
     */
    fun getMyUserInfo() {
        requestWithDefaults(
            action = { myUserInfoRequest() },
            onSuccess = UserInfoCallback(0, LoadFollowData(16)),
            onError = ErrorHandler(9)
        )
    }
}
