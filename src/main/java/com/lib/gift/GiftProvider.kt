/*
 * Implements the gift service. It syncs the gift catalogue with the server by version number,
 * stores it through the gift DAO and a cache utility, shows the gift dialog, and plays received
 * gifts. Both showGiftDialog and getLiveGift run on ioScope and compare the stored
 * "key_gift_version" with the server's. On a newer version they delete gifts the server dropped
 * before inserting the new list. setupView creates the state showLiveGift reads and
 * initAlphaPlayer the state playAlphaVideo reads; destroy clears both.
 */
package com.lib.gift

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.c0_2
import app.common.DebugLog
import app.common.KvStore
import app.databinding.StaticGiftBinding
import com.ss.ugc.android.alpha_player.model.DataSource
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.base.ext.ioScope
import com.lib.common.component.BaseActivity
import com.lib.common.database.getLiveGiftDao
import com.lib.common.entity.LiveGiftBean
import com.lib.common.entity.LiveGiftInfo
import com.lib.common.entity.SendGiftInfo
import com.lib.common.http.API
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.modules.gift.IGiftProvider
import com.lib.common.utils.CommonParams
import com.lib.gift.dialog.GiftDialog
import com.lib.gift.util.CacheGiftUtil
import com.ss.ugc.android.alpha_player.controller.PlayerController
import com.ss.ugc.android.alpha_player.model.ScaleType
import java.io.File
import java.util.LinkedList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/gift/service")
class GiftProvider : IGiftProvider {

    /**
     * Null until setupView binds the layout, and again after destroy; while it is null,
     * showLiveGift only queues gifts.
     */
    private var binding: StaticGiftBinding? = null
    private var giftDialog: GiftDialog? = null
    /**
     * Built once by initAlphaPlayer. first is used as the ViewGroup the view attaches to, second
     * as the PlayerController and third as the finish callback.
     */
    private var alphaPlayer: c0_2? = null
    /**
     * Holds gifts that arrive while both gift views are busy with other gifts; it is public, so
     * code holding this provider can read it.
     */
    val giftQueue = LinkedList<LiveGiftInfo>()


    override fun init(context: Context?) {

    }

    override fun showGiftDialog(
        context: BaseActivity,
        fragmentManager: FragmentManager,
        sendGiftInfo: SendGiftInfo,
        onGiftClick: ((Any?) -> Any?)?,
        fromSource: String
    ) {
        // The catalogue is read and fetched off the main thread, and only dialog creation switches
        // to Dispatchers.Main. Any exception from the DAO or the request ends the block without a
        // dialog.
        ioScope.launch {
            runCatching {

                // An empty table resets the version to 0, so the request asks from version 0 and
                // any server version above 0 takes the refresh branch below.
                if (getLiveGiftDao().getAllGift().isEmpty()){
                    KvStore.putInt(key = "key_gift_version", value = 0)
                }
                val version = KvStore.getInt("key_gift_version", 0)
                val body = CommonParams.buildRequestBody(
                    mapOf(
                        "Version" to version
                    )
                )
                val giftResponse = API.getGifts(body)

                if (giftResponse.code == 200) {
                    val giftData = giftResponse.data
                    if (giftData != null) {
                        // The server version is stored here, but the comparison on the next line
                        // still uses the local copy read earlier.
                        KvStore.putInt(key = "key_gift_version", value = giftData.version)

                        if (version < giftData.version) {
                            // Example: stored ids {1,2,3} and server list {2,3,4} give removed
                            // [1]. Gift 1 is deleted, then the full server list is inserted.
                            val oldGiftIds = getLiveGiftDao().getAllGiftIds().toSet()
                            val newGiftIds = giftData.giftList.map { it.giftId }.toSet()

                            val removedGiftIds = oldGiftIds.minus(newGiftIds).toList()

                            getLiveGiftDao().deleteGiftsByIds(removedGiftIds)
                            getLiveGiftDao().insert(giftData.giftList)
                            CacheGiftUtil.cacheGiftList(giftData.giftList)
                            withContext(Dispatchers.Main) {
                                giftDialog = GiftDialog(giftData.giftList, sendGiftInfo, fromSource)
                                giftDialog?.giftSentCallback = onGiftClick
                                giftDialog?.show(fragmentManager, TAG)
                            }
                        } else {
                            // For the same or an older server version, the dialog is built from
                            // the local table and skipped when that table is empty.
                            val giftList = getLiveGiftDao().getAllGift()
                            if (giftList.isNotEmpty()) {
                                withContext(Dispatchers.Main) {
                                    giftDialog = GiftDialog(giftList, sendGiftInfo, fromSource)
                                    giftDialog?.giftSentCallback = onGiftClick
                                    giftDialog?.show(fragmentManager, TAG)
                                }
                            }
                        }
                    }
                } else {
                    // A non-200 code falls back to the local table and shows the dialog even if it
                    // is empty; a 200 with null data shows nothing.
                    val giftList = getLiveGiftDao().getAllGift()
                    withContext(Dispatchers.Main) {
                        giftDialog = GiftDialog(giftList, sendGiftInfo, fromSource)
                        giftDialog?.giftSentCallback = onGiftClick
                        giftDialog?.show(fragmentManager, TAG)
                    }
                }
            }.onFailure {
                it.message
            }
        }
    }

    override fun cacheGift(liveGift: LiveGiftInfo) {
        CacheGiftUtil.cacheAndSendGift(liveGift)
    }

    override fun dismissGiftDialog() {
        giftDialog?.dismiss()
        // Cleared so that a second dismiss is a no-op and the old instance is not reused.
        giftDialog = null
    }

    override fun setupView(context: Context, container: ConstraintLayout) {
        context.inflaterFromContext().inflate(R.layout.static_gift ,container)
        // The binding is made on the container itself, because inflate attached the layout's views
        // to it.
        binding = StaticGiftBinding.bind(container).apply {
            // Each view gets its own consumer tagged 0 or 1, built with this provider and the
            // binding.
            giftView1.onPlayAnimEnd = GiftQueueConsumer(this@GiftProvider, this, 0)
            giftView2.onPlayAnimEnd = GiftQueueConsumer(this@GiftProvider, this, 1)
        }
    }

    override fun destroy() {
        binding = null
        // The view is detached from its container before the controller is released, then the
        // stored finish callback is dropped.
        alphaPlayer?.let {
            (it.second as PlayerController).apply {
                detachAlphaView(it.first as ViewGroup)
                release()
            }
            it.third = null
        }
        alphaPlayer = null
    }

    override fun initAlphaPlayer(context: Context, lifecycleOwner: LifecycleOwner, container: FrameLayout) {
        // Repeat calls keep the first player and ignore the new context, owner and container.
        if (alphaPlayer == null) {
            alphaPlayer = c0_2(context, lifecycleOwner, container)
        }
    }

    /**
     * 获取礼物列表
     */
    override fun getLiveGift() {
        ioScope.launch {

            runCatching {

                val giftIdsInDb = getLiveGiftDao().getAllGiftIds()

                // Same reset as in showGiftDialog: no rows means the next request uses version 0.
                if (giftIdsInDb.isEmpty()) {
                    KvStore.putInt(key = "key_gift_version", value = 0)
                }

                DebugLog.logDebug(" gift giftIdsInDB = ${giftIdsInDb.size}")

                val currentVersion = KvStore.getInt("key_gift_version", 0)
                val body = CommonParams.buildRequestBody(
                    mapOf(
                        "Version" to currentVersion
                    )
                )
                val giftResponse = API.getGifts(body)

                // Only a 200 with data goes on; otherwise the stored version and the table stay as
                // they were.
                if (giftResponse.code != 200) {
                    return@launch
                }

                val giftData = giftResponse.data ?: return@launch

                DebugLog.logDebug(" gift currentVersion = $currentVersion  version  =  ${giftData.version}  size = ${giftData.giftList.size}")

                KvStore.putInt(key = "key_gift_version", value = giftData.version)

                if (currentVersion < giftData.version) {
                    val oldIds = giftIdsInDb.toSet()
                    val newIds = giftData.giftList.map { it.giftId }.toSet()

                    val idsToDelete = oldIds.minus(newIds).toList()
                    getLiveGiftDao().deleteGiftsByIds(idsToDelete)
                    // Each removed gift's cached file is deleted too, at the path LiveGiftBean
                    // builds from the id alone; the result of delete is ignored.
                    idsToDelete.forEach { deleteId ->
                        val file =
                            File(LiveGiftBean(giftId = deleteId).getGiftCachePath())
                        file.delete()
                    }

                    // Insert and cache failures are caught here and do not reach the outer
                    // runCatching.
                    runCatching {
                        getLiveGiftDao().insert(giftData.giftList)
                        CacheGiftUtil.cacheGiftList(giftData.giftList)
                    }.onFailure {

                    }
                }

            }
        }
    }

    /**
     * Download errors are swallowed, and the same object is returned whether or not the download
     * worked.
     */
    override fun prefetchGift(liveGiftInfo: LiveGiftInfo): LiveGiftInfo {
        runCatching {
            CacheGiftUtil.downloadGift(liveGiftInfo.liveGiftBean)
        }
        return liveGiftInfo
    }

    override fun playAlphaVideo(finishCallback: (() -> Any?), localFilePath: String) {
        // Nothing happens, and the callback is not stored, until initAlphaPlayer has run.
        alphaPlayer?.let { _ ->
            val videoFile = File(localFilePath)
            // Example: "/sdcard/gift/a.mp4" gives fileName "a.mp4" and baseDir "/sdcard/gift",
            // which gets a trailing separator and becomes "/sdcard/gift/".
            videoFile.parentFile?.let { parentFile ->
                alphaPlayer?.let { player ->
                    parentFile.absolutePath.let { baseDir ->
                        val fileName = videoFile.name
                        val dataSource = DataSource().apply {
                            setBaseDir(if (baseDir.endsWith(File.separator)) baseDir else "$baseDir${File.separator}")
                            // The same file serves both orientations.
                            setPortraitPath(fileName, ScaleType.BottomFit)
                            setLandscapePath(fileName, ScaleType.BottomFit)
                        }
                        DebugLog.logDebug("AlphaPlayerManager  baseDir = $baseDir  fileName = $fileName  dataSource.isValid() =" +
                                "${dataSource.isValid()}")
                        if (dataSource.isValid()) {
                            // Shows the video view in front and plays; an invalid source ends at
                            // once and is reported as "dataSource is invalid!".
                            (player.second as PlayerController).startWithDataSource(dataSource)
                        }

                    }
                }
            }
            // The callback is stored even when the data source is invalid or the path has no
            // parent.
            alphaPlayer?.third = finishCallback

        }
    }

    /**
     * Views are tried in order. A playing view showing the same gift id adds one to its count,
     * otherwise an idle view starts the gift, and the gift is queued only when no view qualifies.
     */
    override fun showLiveGift(liveGiftInfo: LiveGiftInfo) {
        val giftId = liveGiftInfo.giftId
        // Example: view 1 is playing gift 7 and view 2 is idle. A second gift 7 bumps view 1's
        // count, while gift 9 starts on view 2.
        if (binding?.giftView1?.isPlaying == true && binding?.giftView1?.isSameGift(giftId) == true) {
            binding?.giftView1?.showGiftCountAnim(1)
        } else if (binding?.giftView2?.isPlaying == true && binding?.giftView2?.isSameGift(giftId) == true) {
            binding?.giftView2?.showGiftCountAnim(1)
        } else if (binding?.giftView1?.isPlaying == false) {
            binding?.giftView1?.run {
                updateView(liveGiftInfo ,1)
                showGift()
            }
        } else if (binding?.giftView2?.isPlaying == false) {
            binding?.giftView2?.run {
                updateView(liveGiftInfo ,1)
                showGift()
            }
        } else {
            giftQueue.add(liveGiftInfo)
        }
    }

    companion object {
        /**
         * Tag under which the gift dialog is shown in the FragmentManager.
         */
        private const val TAG = "GiftDialog"
    }
}
