package com.lib.im.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lib.anchor.viewmodel.SuccessCallback
import com.lib.common.component.launch
import com.lib.common.component.request
import com.lib.common.database.entity.SimpleUserInfo
import com.lib.common.http.api.im.RobotMsg
import com.lib.common.utils.RequestBodies
import com.lib.im.ImChatCallback
import listeners.CountdownTickListener
import app.misc.ResultHandler
import kotlinx.coroutines.Job

class ChatViewModel : ViewModel() {
    val uidSet = LinkedHashSet<Int>()
  var userInfoJob: Job? = null
  val followLiveData = MutableLiveData<List<Any>>()
  val errorLiveData = MutableLiveData<String>()
  val videoHistoryLiveData = MutableLiveData<List<Any>>()
  /**
   * Only one user-info request runs at a time; calls made while userInfoJob is set are dropped,
   * not queued.
   */
  fun getSimpleUserInfo(uids: LinkedHashSet<Int>) {
    if (userInfoJob == null) {
      userInfoJob =
          request(getSimpleUserInfoBlock(uids), SimpleUserInfoHandler(this, uids), ErrorHandler(
              this, 4))
    }
  }
  fun getUserInfo(callback: Function1<*, *>, uid: Int) {
    // The cast throws if the callback is not an ImChatCallback.
    request(getUserInfoBlock(uid), SuccessCallback(callback as ImChatCallback, 8), CountdownTickListener(21))
  }
  fun updateSimpleUserInfo(data: SimpleUserInfo) {
    launch(updateSimpleUserInfoBlock(data))
  }

  /**
   * Each list request pairs a ListResultHandler kind with its own ErrorHandler kind; both kinds
   * decide which LiveData gets updated.
   */
  fun videoHistory(page: Int) {
    request(getVideoHistoryBlock(RequestBodies.buildRequestBody(mapOf("page" to page))),
        ListResultHandler(this, 0), ErrorHandler(this, 1))
  }
  fun following(page: Int) {
    request(getFollowingBlock(RequestBodies.buildRequestBody(mapOf("page" to page))),
        ListResultHandler(this, 1), ErrorHandler(this, 2))
  }
  fun follower(page: Int) {
    request(getFollowerBlock(RequestBodies.buildRequestBody(mapOf("page" to page))),
        ListResultHandler(this, 2), ErrorHandler(this, 3))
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
