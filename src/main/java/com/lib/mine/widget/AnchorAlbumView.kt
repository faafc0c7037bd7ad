/*
 * Shows a user's photos as a horizontal, page-snapping carousel with a dot indicator, and advances
 * it on its own while there is more than one photo. The caller assigns viewModel, then calls
 * setListener and bind. bind reads the photos from the view model's user info, fills the adapter
 * and the indicator, and starts the loop. The loop job runs in the view model's scope, so window
 * attach and detach restart and cancel it, and touches pause it through canAutoScroll. A photo tap
 * logs an analytics event and routes to the album screen. The postcard carries the whole photo
 * list, the tapped index and the user's call details.
 */
package com.lib.mine.widget

import gift.adapter.MultiItemAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.x_2
import app.ui.binding3.RecyclerIndicatorBinding
import com.alibaba.android.arouter.facade.Postcard
import com.lib.common.entity.LaunchVideoPreviewData
import com.lib.common.http.api.login.UserInfo
import com.lib.common.kotlin_ext.inflaterFromContext
import com.lib.common.utils.AnalyticsTracker
import com.lib.mine.R
import com.lib.mine.entity.AnchorAlbum
import com.lib.mine.viewmodel.AnchorInfoViewModel
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import router.RouteNavigator
import util.DimenUtils

class AnchorAlbumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Created in a field initializer, so it already exists when init configures its recycler and
     * indicator.
     */
    val viewBinding: RecyclerIndicatorBinding =
        RecyclerIndicatorBinding.inflate(context.inflaterFromContext(), this)
    private val adapter: MultiItemAdapter = MultiItemAdapter(1)
    val linearLayoutManager: LinearLayoutManager =
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    /**
     * False while a finger is on the list; the loop then skips its scroll but keeps ticking every
     * 3 seconds.
     */
    private var canAutoScroll: Boolean = true
    /**
     * Stays non-null after cancel once a loop has been launched; onAttachedToWindow relies on that
     * to restart only a loop that was started before.
     */
    private var loopJob: Job? = null
    /**
     * Index the loop and showViewer treat as the shown photo; nothing in this class assigns it.
     */
    var currentPosition: Int = 0
    /**
     * Must be assigned before bind or any tap; getPhotos turns an unassigned one into a null list.
     */
    lateinit var viewModel: AnchorInfoViewModel

    init {
        viewBinding.run {
            recyclerView.setHasFixedSize(true)
            recyclerView.layoutManager = linearLayoutManager
            recyclerView.adapter = adapter
            PagerSnapHelper().attachToRecyclerView(recyclerView)

            val colorId = ContextCompat.getColor(context, R.color.color_E9E9E9)
            val selectedColorId = ContextCompat.getColor(context, R.color.color_BF5BE4)
            indicatorView.apply {
                setSliderColor(colorId, selectedColorId)
                // Dots are 6 dp wide and 5 dp high, converted to pixels.
                setSliderWidth(DimenUtils.dp(6f))
                setSliderHeight(DimenUtils.dp(5f))
                setSlideMode(0)
                setIndicatorStyle(0)
            }

        }
    }

    /**
     * Builds a fresh list on each call: the head image first, then every album photo in order. A
     * user with a head image and 3 photos gives 4 items at indexes 0 to 3. Null user info gives an
     * empty list, and any exception, including reading an unassigned viewModel, gives null.
     */
    private fun getPhotos(): ArrayList<AnchorAlbum>? {
        return runCatching {
            val userInfo = viewModel.userInfo
            val photos = arrayListOf<AnchorAlbum>()
            userInfo?.headImage?.let {
                photos.add(AnchorAlbum(it))
            }
            userInfo?.photos?.run {
                map {
                    AnchorAlbum(it)
                }.apply { photos.addAll(this) }
            }
            photos
        }.getOrNull()
    }

    // Advances the album every 3 seconds, wrapping back to the first photo.
    private fun loopScroll() {
        loopJob?.cancel()
        // Checked once at launch: with zero or one photo no loop starts, and any earlier loop has
        // just been cancelled.
        if ((getPhotos()?.size ?: 0) > 1) {
            // The loop runs in the view model's scope; it is cancelled when this view detaches
            // or when bind starts a new one.
            loopJob = viewModel.viewModelScope.launch {
                // The first advance waits a full 3 seconds after the loop starts.
                delay(3000)
                while (true) {
                    // Throws once the job is cancelled, which ends the otherwise endless loop
                    // before another scroll.
                    ensureActive()
                    if (canAutoScroll) {
                        // Re-reads the photo count on each tick and wraps at the end: with 4
                        // photos, position 2 goes to 3 and position 3 goes back to 0.
                        val next = if (currentPosition + 1 < (getPhotos()?.size ?: 0)) {
                            currentPosition + 1
                        } else {
                            0
                        }
                        // Only scrolls the list; currentPosition is not changed here.
                        viewBinding.recyclerView.smoothScrollToPosition(next)
                    }
                    delay(3000)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only a loop that was started before, and only once viewModel is set, since the
        // scope lives there; loopScroll cancels the old job first.
        if (loopJob != null && ::viewModel.isInitialized) {
            loopScroll()
        }
    }

    override fun onDetachedFromWindow() {
        // Without this the job would outlive the view, because its scope belongs to the view
        // model.
        loopJob?.cancel()
        super.onDetachedFromWindow()
    }

    /** Opens the album at the photo the carousel shows. */
    fun showViewer() {
        // Opens at whatever index currentPosition holds, which is 0 until something else updates
        // it.
        navigateToAlbum(currentPosition)
    }

    /** A tap on a photo of the carousel: reports it and opens the album at that photo. */
    fun handlePhotoClick(adapter: com.chad.library.adapter4.BaseQuickAdapter<*, *>, view: android.view.View, position: Int) {
        // Any failure while tracking or navigating is swallowed, including one caused by an
        // unassigned viewModel.
        runCatching {
            AnalyticsTracker.track(mapOf("action" to "profile_photo_click", "anchor_id" to viewModel.anchorId, "is_robot" to (viewModel.userInfo?.isRobot ?: false)))
            navigateToAlbum(position)
        }
    }

    /**
     * Does nothing when the view model has no user info; otherwise the postcard is filled through
     * the callback with that user.
     */
    private fun navigateToAlbum(position: Int) {
        viewModel.userInfo?.let {
            RouteNavigator.navigate(
                "/me/album",
                "profile",
                { postcard -> fillAlbumPostcard(position, it, postcard) }
            )
        }
    }

    fun bind() {
        // A null list from getPhotos is passed through as it is.
        adapter.submitList(getPhotos())
        loopScroll()
        viewBinding.indicatorView.apply {
            // Read after submitList so the number of dots matches the new photo count.
            setPageSize(adapter.itemCount)
            notifyDataChanged()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setListener() {
        // Fires for taps on the item child with id root_layout; the tapped adapter position
        // becomes the album's starting index.
        adapter.addOnItemChildClickListener(R.id.root_layout) { _, _, position ->
            runCatching {
                AnalyticsTracker.track(mapOf("action" to "profile_photo_click", "anchor_id" to viewModel.anchorId, "is_robot" to (viewModel.userInfo?.isRobot ?: false)))
                navigateToAlbum(position)
            }
        }

        viewBinding.recyclerView.addOnScrollListener(x_2(this, 3))

        // Auto scrolling pauses while the list is being touched.
        viewBinding.recyclerView.setOnTouchListener { _, event ->
            canAutoScroll =
                event.action == MotionEvent.ACTION_UP ||
                        event.action == MotionEvent.ACTION_CANCEL ||
                        event.action == MotionEvent.ACTION_POINTER_UP
            // Returning false leaves the touch to the RecyclerView, so dragging and snapping still
            // work.
            return@setOnTouchListener false
        }
    }

    /**
     * Sends the whole current photo list rather than only the tapped photo, together with the
     * index, so the album can open at that photo. The preview data copies the user's call details,
     * and botType is passed as both botType and robotType.
     */
    private fun fillAlbumPostcard(pos: Int, user: UserInfo, postcard: Postcard) {
        postcard.withParcelableArrayList(
            "data_anchor_album",
            getPhotos()
        )
        postcard.withInt(
            "data_album_click_pos",
            pos
        )
        postcard.withInt("data_uid", user.uid)
        postcard.withBoolean("data_is_robot", user.isRobot)
        postcard.withString("data_robot_type", user.botType)
        postcard.withInt("data_cost_per", user.costPer)
        postcard.withParcelable(
            "data_video_preview",
            LaunchVideoPreviewData(
                anchorId = viewModel.anchorId,
                nickName = user.nickName,
                headImage = user.headImage,
                age = user.age,
                country = user.userCountry,
                costPer = user.costPer,
                isRobot = user.isRobot,
                isNormalUser = user.isNormalUser(),
                isFollow = user.isFollow,
                botType = user.botType,
                apStatus = user.apStatus,
                realAnchorId = user.realAnchorId,
                robotType = user.botType
            )
        )
    }

    /**
     * Exposes the private postcard filling as a static method that takes the view explicitly.
     */
    companion object {
        /**
         * Fills the album route's postcard for the photo at [index] (UserInfoCallback action 1).
         */
        @JvmStatic
        fun fillAlbumPostcard(view: AnchorAlbumView, index: Int, userInfo: UserInfo, postcard: Postcard): Any? {
            view.fillAlbumPostcard(index, userInfo, postcard)
            // The result is typed Any? but is always Unit; the work is done by the private
            // overload.
            return Unit
        }
    }
}
