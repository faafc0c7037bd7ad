/*
 * Shows an anchor's album as a horizontal list that snaps one photo at a time, titled with the
 * current position over the total. Values set into the @JvmField fields drive the title, the start
 * page, the call button's price and who sees the message and call row. The lazy binding is
 * inflated by whichever of initListeners or setupView touches it first. A lifecycle-bound
 * coroutine fires a robot trigger ten seconds after setupView runs.
 */
package com.lib.mine.activity

import app.common.utils.setVisibleOrGone
import gift.adapter.MultiItemAdapter
import com.lib.mine.entity.AnchorAlbum
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseActivity
import com.lib.common.entity.LaunchVideoPreviewData
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.mine.R
import app.ui.binding3.AnchorInfoPanelBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.player.ClickActionListener
import app.callbacks.DispatchFunction

@Route(path = "/me/album")
class AlbumPreviewActivity : BaseActivity() {

    @JvmField
    var albumList: ArrayList<AnchorAlbum>? = null

    @JvmField
    var clickPosition = DEFAULT_INT

    @JvmField
    var uid = DEFAULT_INT

    @JvmField
    var isRobot = false

    @JvmField
    var robotType = ""

    @JvmField
    var costPerMinute = DEFAULT_INT

    @JvmField
    var videoPreviewData: LaunchVideoPreviewData? = LaunchVideoPreviewData()

    private val adapter = MultiItemAdapter(1)

    /**
     * Kept as a field so setupView can both attach it and scroll it to the tapped item.
     */
    val layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

    val binding by lazy { AnchorInfoPanelBinding.inflate(inflaterFromContext()) }

    override fun initListeners() {
        with(binding) {
            titleView.setOnBackClickListener { finish() }
            val rightView = titleView.getRightView()
            rightView.setOnClickListener(
                ClickActionListener(rightView, 5, this@AlbumPreviewActivity, this)
            )
            recyclerView.addOnScrollListener(AlbumScrollListener(this@AlbumPreviewActivity, this))
            messageView.setOnClickListener(
                AlbumPreviewClickListener(messageView, this@AlbumPreviewActivity, 0)
            )
            callView.setOnClickListener(
                AlbumPreviewClickListener(callView, this@AlbumPreviewActivity, 1)
            )
        }
        EventBus.with<String>("event_report_user").register(lifecycleScope, DispatchFunction(this, 10))
    }

    override fun initData() {
        // A null albumList leaves the adapter empty.
        albumList?.let { adapter.submitList(it) }
    }

    override fun setupView() {
        setContentView(binding.root)
        // Reports the album view once the page has been open for ten seconds
        lifecycleScope.launch {
            delay(10000)
            // The VIP check runs when the delay ends, not when the page opens, and if the activity
            // is destroyed first lifecycleScope cancels the job so nothing is sent.
            val from = if (UserSession.isVip()) "vip_album" else "unpaid_album"
            UserSession.triggerRobot("photo", uid.toString(), from)
        }
        with(binding) {
            titleView.apply {
                setTitle(buildPageTitle(clickPosition))
                setTitleColor(R.color.common_white)
                setLeftIcon(R.drawable.talps__back_normal_light)
                setRightIcon(R.drawable.talps__popmenu_ic_more_light)
            }
            with(recyclerView) {
                setHasFixedSize(true)
                adapter = this@AlbumPreviewActivity.adapter
                layoutManager = this@AlbumPreviewActivity.layoutManager
                // Snaps to one item per swipe so each photo settles like a page.
                PagerSnapHelper().attachToRecyclerView(this)
            }
            if (UserSession.getUser().hasLiveCard) callView.setFreeState()
            callView.bind(costPerMinute)
            // The message and call row shows only when the album belongs to someone else and the
            // current user is VIP.
            contentLayout.setVisibleOrGone(
                UserSession.isNotCurrentUser(uid) && UserSession.getUser().isVip()
            )
        }
        // Jumps without animation to the tapped photo, and clickPosition falls back to 0 when no
        // position was passed.
        layoutManager.scrollToPosition(clickPosition)
    }

    /**
     * Turns a zero-based index into a one-based counter, so position 2 in a list of 5 gives "3/5".
     */
    fun buildPageTitle(position: Int): String {
        return "${position + 1}/${albumList?.size}"
    }

    companion object {
        private const val DEFAULT_INT = 0
    }
}
