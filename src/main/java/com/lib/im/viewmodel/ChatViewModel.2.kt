package com.lib.im.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lib.anchor.viewmodel.SuccessCallback
import com.lib.common.component.launch
import com.lib.common.component.request
import com.lib.common.database.entity.SimpleUserInfo
import com.lib.common.entity.ImBannerListEntity
import com.lib.common.http.API
import com.lib.common.http.api.im.RobotMsg
import com.lib.common.utils.CommonParams
import com.lib.im.ImChatCallback
import app.misc.ResultHandler
import com.lib.common.database.respository.simpleUserInfoRepository
import com.lib.common.http.api.BaseData
import com.lib.common.http.api.im.ImApi
import com.lib.common.http.api.live.LiveApi
import com.lib.common.http.api.login.UserInfo
import com.lib.common.http.api.user.UserApi
import com.lib.common.http.api.user.VideoHistoryBean
import com.lib.common.http.getAPI
import com.lib.common.manager.AppUserManager
import com.lib.common.utils.Bus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.RequestBody

class ChatViewModel : ViewModel() {
    val uidSet = LinkedHashSet<Int>()
  var userInfoJob: Job? = null
  val followLiveData = MutableLiveData<List<Any>>()
  val errorLiveData = MutableLiveData<String>()
  val videoHistoryLiveData = MutableLiveData<List<Any>>()
  /** The chat list's banner; null until it is loaded, and kept null when the request fails. */
  val bannerFlow = MutableStateFlow<ImBannerListEntity?>(null)
  /**
   * Only one user-info request runs at a time; calls made while userInfoJob is set are dropped,
   * not queued.
   */
  fun getSimpleUserInfo(uids: LinkedHashSet<Int>) {
    if (userInfoJob == null) {
      // Marks the request as running; the success and error handlers clear it.
      userInfoJob = Job()
      request(getSimpleUserInfoBlock(uids), SimpleUserInfoHandler(this, uids), ErrorHandler(
              this, 4))
    }
  }
  fun getUserInfo(callback: Function1<*, *>, uid: Int) {
    // The cast throws if the callback is not an ImChatCallback.
    request(getUserInfoBlock(uid), SuccessCallback(callback as ImChatCallback, 8)) { _ ->
      // A failed user-info load is dropped (capture-free lambda of the minified build).
    }
  }
  fun updateSimpleUserInfo(data: SimpleUserInfo) {
    launch(updateSimpleUserInfoBlock(data), null)
  }

  /**
   * Each list request pairs a ListResultHandler kind with its own ErrorHandler kind; both kinds
   * decide which LiveData gets updated.
   */
  fun videoHistory(page: Int) {
    request(getVideoHistoryBlock(CommonParams.buildRequestBody(mapOf("page" to page))),
        ListResultHandler(this, 0), ErrorHandler(this, 1))
  }
  fun following(page: Int) {
    request(getFollowingBlock(CommonParams.buildRequestBody(mapOf("page" to page))),
        ListResultHandler(this, 1), ErrorHandler(this, 2))
  }
  fun follower(page: Int) {
    request(getFollowerBlock(CommonParams.buildRequestBody(mapOf("page" to page))),
        ListResultHandler(this, 2), ErrorHandler(this, 3))
  }

  fun getBanner() {
    request(getBannerBlock(), { data, _ -> bannerFlow.value = data }) { _ ->
      // Without a banner the list shows none.
    }
  }

  fun callBackMessage(robotMsg: RobotMsg?) {
    // A null robotMsg sends nothing; errors from this callback reach errorLiveData through kind 0.
    robotMsg?.let {
      val params = mapOf("group_id" to it.group_id,
          "sender_id" to it.sender_id,
          "order" to it.order)
      request(callBackMessageBlock(params), ResultHandler(5), ErrorHandler(this, 0))
    }
  }
}

// The requests of ChatViewModel, as the blocks `request` and `launch` run; the calls themselves
// are ChatRequests'.

/** The stateless request calls of the chat screens (the blocks below use them). */
internal val chatRequests = ChatRequests()

/** Short user info (avatar, name, online status) of several users. */
internal fun getSimpleUserInfoBlock(uids: Set<Int>): suspend () -> BaseData<List<SimpleUserInfo>> =
  { chatRequests.getSimpleUserInfo(uids) }

internal fun getUserInfoBlock(uid: Int): suspend () -> BaseData<UserInfo> =
  { chatRequests.getUserInfo(uid) }

/** The users the signed-in user follows. */
internal fun getFollowingBlock(body: RequestBody): suspend () -> BaseData<List<UserInfo>> =
  { chatRequests.following(body) }

/** The users who follow the signed-in user. */
internal fun getFollowerBlock(body: RequestBody): suspend () -> BaseData<List<UserInfo>> =
  { chatRequests.follower(body) }

internal fun getVideoHistoryBlock(body: RequestBody): suspend () -> BaseData<List<VideoHistoryBean>> =
  { chatRequests.videoHistory(body) }

/** The banners of the IM list (scene 2). */
internal fun getBannerBlock(): suspend () -> BaseData<ImBannerListEntity> =
  { API.getBanner(CommonParams.buildRequestBody(mapOf("scenes" to 2))) }

/** Tells the server the user answered a robot's message (RobotMsg.call_back_type 1). */
internal fun callBackMessageBlock(params: Map<String, Any?>): suspend () -> BaseData<Any> =
  { getAPI<ImApi>().recommendCallback(CommonParams.buildRequestBody(params)) }

/**
 * Updates the cache and the stored short info of one user. The cache is updated and the status
 * event posted before the database write, so listeners read the new value from the cache.
 */
internal fun updateSimpleUserInfoBlock(data: SimpleUserInfo): suspend CoroutineScope.() -> Unit = {
  chatRequests.updateSimpleUserInfo(data)
}

/**
 * Saves fetched short user infos: stored, cached by UID, and announced on
 * "event_refresh_simple_user_list". uidSet is then replaced by the uids asked for and
 * userInfoJob cleared, so the next getSimpleUserInfo may run.
 */
internal fun simpleUserInfoBlock(
  data: List<*>,
  viewModel: ChatViewModel,
  uids: Set<Int>
): suspend CoroutineScope.() -> Unit = {
  val infos = data.filterIsInstance<SimpleUserInfo>()
  simpleUserInfoRepository().insertOrUpdate(infos)
  infos.forEach { AppUserManager.simpleUserCache[it.UID] = it }
  EventBus.with<String>("event_refresh_simple_user_list").postGlobal("")
  viewModel.uidSet.clear()
  viewModel.uidSet.addAll(uids)
  viewModel.userInfoJob = null
}
