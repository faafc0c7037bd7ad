package com.lib.mine.viewmodel

import app.misc.ResultHandler
import app.task.ActivityTask
import com.blankj.utilcode.util.g_2
import com.lib.anchor.viewmodel.SuccessCallback
import com.lib.common.component.requestWithDefaults
import com.lib.common.http.API
import com.lib.common.utils.CommonParams
import com.lib.common.viewmodel.UserInfoCallback
import com.lib.main.MainEvent
import com.lib.mine.fragment.SwitchedFunction0

import androidx.lifecycle.ViewModel

class MeViewModel : ViewModel() {
    //获取主播扩展数据
    fun getAnchorExt() = requestWithDefaults(this, { API.getAnchorExt() }, ResultHandler(6), MainEvent(9))

    //获取我的用户信息
    fun getMyUserInfo(onSuccess: (Any?) -> Unit) {
        requestWithDefaults(
            viewModel = this,
            request = { API.getMyUserInfo() },
            onSuccess = SuccessCallback(onSuccess, 13),
            onFailure = MainEvent(8)
        )
    }

    //修改生日日期
    fun updateAge(birthday: String, callback: ActivityTask) {
        g_2.c(3, g_2.c.a(), "debug", " --> 修改生日  birthday = $birthday")
        val requestBody = CommonParams.buildRequestBody(mapOf("birthday" to birthday))
        return requestWithDefaults(this, { API.updateBirthday(requestBody) }, UserInfoCallback(4, callback), MainEvent(7))
    }

    //修改自己的简介内容
    fun updateBio(bio: String, callback: SwitchedFunction0) {
        val requestBody = CommonParams.buildRequestBody(mapOf("introduce" to bio))
        return requestWithDefaults(this, { API.updateBio(requestBody) }, UserInfoCallback(2, callback), MainEvent(5))
    }

    //修改自己的昵称内容
    fun updateNickName(name: String, callback: SwitchedFunction0) {
        val requestBody = CommonParams.buildRequestBody(mapOf("nick_name" to name))
        return requestWithDefaults(this, { API.updateNickName(requestBody) }, UserInfoCallback(3, callback), MainEvent(6))
    }
}
