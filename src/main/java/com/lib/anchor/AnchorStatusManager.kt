package com.lib.anchor

import android.util.ArrayMap
import androidx.appcompat.app.AppCompatActivity
import com.lib.common.entity.AnchorStatusChange
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.lib.anchor.viewmodel.AnchorListViewModel
import com.lib.common.http.api.live.AnchorBean
import com.lib.common.utils.Bus.EventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.common.DebugLog

/**
 * 主播状态管理
 * 维护已绑定的 Activity，轮询身份状态
 */
object AnchorStatusManager {
    /** Event carrying the polled online states of the anchors (an AnchorApStatus list). */
    const val LIVE_ANCHOR_USER_STATUS = "event_live_anchor_user_status"

    private var isBound = false

    private var activity: AppCompatActivity? = null
    private var viewModel: AnchorListViewModel? = null

    //主播UID的Set集合,Set集合天然去重;
    val anchorUids: HashSet<String> by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { HashSet() }

    fun addAnchors(uidList: List<String>) {
        synchronized(anchorUids) {
            anchorUids.addAll(uidList)
            DebugLog.logDebug("anchorList:$anchorUids,size:${anchorUids.size}")
        }
    }

    /**
     * Activity 绑定到管理器中
     */
    fun attachActivity(activity: AppCompatActivity) {
        this.activity = activity
        viewModel = ViewModelProvider(activity).get(AnchorListViewModel::class.java)
        this.isBound = true

        // 发起轮询
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // The loop ends only when isBound is false, and nothing shown resets it. It also stops
            // when the activity's lifecycleScope is cancelled.
            while (isBound) {
                withContext(Dispatchers.Main) {
                    // The request runs on Main with a copy of anchorUids taken under the set's lock,
                    // since the IM observer also adds to it on its own thread. When the set is empty or AppUtils.isAppForeground() is
                    // false, this round is skipped but polling goes on.
                    val uids = synchronized(anchorUids) { HashSet(anchorUids) }
                    if (uids.isNotEmpty() && AppUtils.isAppForeground()) {
                        viewModel?.getAnchorOnlineState(uids) { p ->
                            if (!isBound || p == null || p.isEmpty()) {
                                return@getAnchorOnlineState
                            }
                            EventBus.with<ArrayList<AnchorBean>>(LIVE_ANCHOR_USER_STATUS)
                                .postGlobal(p)
                            postStatusChanges(p)
                        }
                    }
                }
                // There is one request about every 3 s plus the request time. The delay is on IO,
                // outside the Main block.
                delay(3000)
            }
        }

        //仅监听:IM聊天的主播信息;
        // The IM lists post the set of uids they show.
        EventBus.with<Any>("event_anchor_info_im_list")
            .register(activity.lifecycleScope) { info ->
                (info as? Collection<*>)?.forEach { uid ->
                    if (uid != null) {
                        synchronized(anchorUids) {
                            anchorUids.add(uid.toString())
                        }
                    }
                }
            }
    }

    /**
     * The host list, the chat and the follow lists take a poll's states as changes keyed by uid
     * ("event_anchor_info_change_resp").
     */
    private fun postStatusChanges(states: List<AnchorBean>) {
        val changes = ArrayMap<Int, AnchorStatusChange>()
        states.forEach { changes[it.uid] = AnchorStatusChange(it.uid, it.userStatus) }
        EventBus.with<Any>("event_anchor_info_change_resp").postGlobal(changes)
    }
}
