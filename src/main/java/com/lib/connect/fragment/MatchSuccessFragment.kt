/*
 * Shows a stack of robot match cards over a live front-camera preview, drawing each card's name,
 * avatar, video or placeholder, description and flag. refreshMatchCards fills matchList from the
 * shared CommonViewModel2 and points currentIndex at the last entry. showCurrentCard renders
 * matchList[currentIndex], and removeCurrentCard drops that entry and decrements the index, so
 * advancing always means remove, then show. Button taps, EventBus events and view-model results
 * all funnel into that remove-then-show pair. Camera setup goes through initCamera, which obtains
 * ProcessCameraProvider asynchronously and binds a Preview once, guarded by cameraInitialized.
 */
package com.lib.connect.fragment

import com.lib.common.kotlin_ext.setBackgroundByState
import com.lib.common.kotlin_ext.loadImage
import app.common.utils.setVisibleOrGone
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.common.DebugLog
import app.common.KvStore
import com.alibaba.android.arouter.facade.annotation.Route
import com.lib.common.component.BaseFragment
import com.lib.common.kotlin_ext.showImageidea
import com.lib.common.tab.MainTab
import com.lib.common.utils.AnalyticsTracker
import com.lib.common.utils.Bus.EventBus
import com.lib.common.utils.UserSession
import com.lib.common.utils.player.VideoPreCacheManager
import com.lib.common.viewmodel.CommonViewModel2
import com.lib.common.widget.CountryFlagIcons
import com.lib.connect.ProviderFactory
import com.lib.connect.R
import com.lib.connect.delegate.MatchVideoPlayController
import com.lib.connect.entity.MatchUserInfo
import matchconfig.MatchConfig
import observe.currentStatus
import observe.observeV2V2
import util.DimenUtils
import app.binding.CameraPreviewBinding
import java.util.Random

@Route(path = "/match/success")
class MatchSuccessFragment : BaseFragment() {

    /**
     * Assigned in onViewCreated; any earlier access, including through the lazy videoController,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: CameraPreviewBinding
    /**
     * Tracks the last index of matchList: it is set to size - 1 on refresh and decremented on
     * every removal, reaching -1 when the list empties.
     */
    @JvmField
    var currentIndex = 0
    var matchTabActive = false
    val viewModel by activityViewModels<CommonViewModel2>()
    /**
     * True once a preview bind has been started; startCameraPreview resets it to false on an
     * exception, so a later initCamera call tries again.
     */
    var cameraInitialized = false

    var cameraProvider: ProcessCameraProvider? = null

    /**
     * These flags make each star tap one-shot per card: a click is ignored while its flag is true,
     * and only showCurrentCard clears them.
     */
    var leftStarPlaying = false
    var rightStarPlaying = false

    /**
     * Cards are consumed from the end, so the last element is the one on screen.
     */
    val matchList = ArrayList<MatchUserInfo>()

    /**
     * Lazy because it needs binding; it is first touched in onViewCreated, right after binding is
     * assigned.
     */
    val videoController by lazy {
        MatchVideoPlayController(binding.viewOtherVideo)
    }

    val avatarWidth by lazy { ProviderFactory(8).invoke() as Int }

    val avatarHeight by lazy { ProviderFactory(9).invoke() as Int }

    /**
     * The JVM name is changed because this property's getter would otherwise clash with the
     * Int?-returning getCurrentUid() function below. It holds the first card's uid text from the
     * last refresh, and removeCurrentCard posts it with event_match_over.
     */
    @get:JvmName("getCurrentUidText")
    var currentUid: String = ""

    val random by lazy { Random() }

    /**
     * Must be non-empty, because Random.nextInt(placeholderIcons.size) throws
     * IllegalArgumentException on size 0.
     */
    @Suppress("UNCHECKED_CAST")
    val placeholderIcons by lazy {
        ProviderFactory(11).invoke() as List<Int>
    }

    /**
     * Both flags go true so further star taps are ignored, and both stars show, but only the right
     * star animates. Its end listener in initEvent hides both stars.
     */
    val nextMatchRunnable = Runnable {
        leftStarPlaying = true
        rightStarPlaying = true
        binding.viewMatchSuccessLeftStar.setVisibleOrGone(true)
        binding.viewMatchSuccessRightStar.setVisibleOrGone(true)
        binding.viewMatchSuccessRightStar.playAnimation()
    }

    /**
     * Rebuilds the cards only when robotCount() is above zero; otherwise matchList keeps whatever
     * it held. The first card is shown at once only on the Match tab.
     */
    override fun refreshMatchCards() {
        if (MatchConfig.robotCount() > 0) {
            matchList.clear()
            // toList() copies the robot users before mapping, and only the first robotCount()
            // entries survive the take below.
            val cacheData = viewModel.robotUsers.toList().map {
                val nick = it.nickName
                val countryEn = it.countryEn
                val countryIcon = CountryFlagIcons.getIcon("IN")
                val intro = it.profile.introduce
                val avatar = it.headImage
                val uid = it.uid
                val match = it.match
                val videos = it.videos
                val photos = it.photos
                val bot = it.isRobot
                val botType = it.botType
                MatchUserInfo(
                    false,
                    nick,
                    countryEn,
                    countryIcon,
                    intro,
                    avatar,
                    uid,
                    match,
                    videos,
                    photos,
                    bot,
                    botType
                )
            }
            matchList.addAll(cacheData.take(MatchConfig.robotCount()))
            // Publishes the card count actually loaded, which can be smaller than robotCount()
            // when fewer robot users exist.
            MatchConfig.cardCount = matchList.size
            if (matchList.isNotEmpty()) {
                // For example, 5 cards give index 4, then 3, 2, and so on as cards are removed.
                currentIndex = matchList.size - 1
                currentUid = matchList.firstOrNull()?.uid.toString()
            }
        }
        AnalyticsTracker.track(
            mapOf(
                "action" to "match_matchcard_view"
            )
        )
        // Asks for the provider on every refresh; the cameraInitialized guard keeps an already
        // bound preview from being bound again.
        initCamera(true)
        if (matchList.isNotEmpty()) {
            val binding = binding
            val mainTabValue = this@MatchSuccessFragment.viewModel.currentTab.value
            if (mainTabValue == MainTab.Match) {
                showCurrentCard()
                matchTabActive = true
            }
            val loadingView = binding.viewLoading
            // When the loading view finishes, the current card counts as passed and the next is
            // shown, but only while the Match tab is current.
            loadingView.setWithEnd {
                if (this@MatchSuccessFragment.viewModel.currentTab.value == MainTab.Match) {
                    removeCurrentCard()
                    showCurrentCard()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.camera_preview

    override fun initEvent() {
        // Retry reuses an existing provider and rebinds only if the previous bind failed and
        // cleared cameraInitialized.
        binding.viewMatchRetry.setOnClickListener {
            initCamera(false)
        }

        // The right star's end hides both stars, which also clears the pair shown by
        // nextMatchRunnable.
        binding.viewMatchSuccessRightStar.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.viewMatchSuccessLeftStar.setVisibleOrGone(false)
                binding.viewMatchSuccessRightStar.setVisibleOrGone(false)
            }
        })

        binding.viewMatchSuccessLeft.setOnClickListener {
            if (leftStarPlaying) {
                return@setOnClickListener
            }
            leftStarPlaying = true
            binding.viewMatchSuccessLeftStar.setVisibleOrGone(true)
            binding.viewMatchSuccessLeftStar.playAnimation()
        }

        binding.viewMatchSuccessRight.setOnClickListener {
            if (rightStarPlaying) {
                return@setOnClickListener
            }
            rightStarPlaying = true
            binding.viewMatchSuccessRightStar.setVisibleOrGone(true)
            binding.viewMatchSuccessRightStar.playAnimation()
        }
        // Next, pass, report, block and skipResult all advance the same way; showCurrentCard is
        // skipped once the last card is gone.
        binding.viewMatchNext.setOnClickListener {
            removeCurrentCard()
            if (matchList.isNotEmpty()) {
                showCurrentCard()
            }
        }
        binding.viewMatchPass.setOnClickListener {
            removeCurrentCard()
            if (matchList.isNotEmpty()) {
                showCurrentCard()
            }
        }
        EventBus.with<Any>("event_report_user")
            .register(lifecycleScope) {
                removeCurrentCard()
                if (matchList.isNotEmpty()) {
                    showCurrentCard()
                }
            }
        EventBus.with<Any>("event_block_user")
            .register(lifecycleScope) {
                removeCurrentCard()
                if (matchList.isNotEmpty()) {
                    showCurrentCard()
                }
            }
        EventBus.with<Any>("event_match_pair_finish")
            .register(lifecycleScope) { }
        observeV2V2(this, viewModel.skipResult) {
            removeCurrentCard()
            if (matchList.isNotEmpty()) {
                showCurrentCard()
            }
        }
        observeV2V2(this, viewModel.followResult) {
            binding.viewMatchPass.isEnabled = true
        }
        observeV2V2(this, viewModel.reportResult) { }
        // Unlike the block event above, this result removes the card without showing the next one.
        observeV2V2(this, viewModel.blockResult) {
            removeCurrentCard()
        }
        // Cancelling drops any pending match-back, restarts loading and hides the card.
        observeV2V2(this, viewModel.cancelResult) {
            binding.viewMatchSuccessLeft.removeCallbacks(nextMatchRunnable)
            binding.viewLoading.restartLoading()
            binding.viewMatchPass.isEnabled = true
            binding.viewMatchSuccessCard.setVisibleOrGone(false)
        }
    }

    override fun onViewCreated(view: View) {
        binding = CameraPreviewBinding.bind(view)
        // Adding the controller as a lifecycle observer lets it follow the fragment's start, stop
        // and destroy callbacks.
        listOf(videoController).onEach {
            lifecycle.addObserver(it)
        }
    }

    /**
     * Returns the uid at currentIndex, or 0 when the list is empty or the index is -1. It is used
     * for analytics.
     */
    fun getCurrentUid(): Int? {
        return if (matchList.isNotEmpty() && currentIndex != -1) {
            val matchUserInfo = matchList[currentIndex]
            matchUserInfo.uid
        } else {
            0
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releasing the use cases and the provider means the next initCamera fetches a fresh
        // provider.
        cameraProvider?.unbindAll()
        cameraProvider = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the card animation and the delayed match-back so neither touches views after they
        // are torn down.
        binding.viewMatchSuccessCard.animate().cancel()
        binding.viewMatchSuccessLeft.removeCallbacks(nextMatchRunnable)
        binding.viewLoading.cancelLoading()
    }

    override fun onPause() {
        super.onPause()
        // Loading is paused and resumed with the fragment only while the Match tab is current.
        if (viewModel.currentTab.value == MainTab.Match) {
            binding.viewLoading.cancelLoading()
        }
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.currentTab.value == MainTab.Match) {
            binding.viewLoading.restartLoading()
        }
    }

    /**
     * Resets the card to a neutral state and then fills it from matchList[currentIndex]. It may
     * schedule a match-back and ends by posting event_next_match_robot.
     */
    fun showCurrentCard() {
        if (matchList.isNotEmpty()) {
            val currentUid = getCurrentUid()
            val currentIndex = currentIndex

            AnalyticsTracker.track(
                mapOf(
                    "action" to "match_bot_matchcard_view",
                    "bot_id" to currentUid,
                    "position" to currentIndex
                )
            )
            leftStarPlaying = false
            rightStarPlaying = false
            val binding = binding
            val imageView = binding.viewMatchSuccessCard
            // Cancelling first stops an older animation's end action from firing; the card returns
            // to full scale and is made visible when the new one ends.
            imageView.animate().cancel()
            imageView.animate().scaleX(1f).scaleY(1f)
                .withEndAction { imageView.setVisibleOrGone(true) }
                .start()
            val matchUserInfo = matchList[this.currentIndex]

            val match = matchUserInfo.match
            // With match = 30, the values 0..29 pass, so 30 of the 100 outcomes schedule a
            // match-back.
            val today = (0..99).random()
            // The card's match value is the chance in percent that the bot matches back
            if (today < match) {
                // Removing the old callback first keeps at most one match-back pending.
                binding.viewMatchSuccessLeft.removeCallbacks(nextMatchRunnable)
                // The delay falls between 1000 and 3499 ms, because nextInt(2500) yields 0..2499.
                val randomTime = random.nextInt(2500) + 1000
                binding.viewMatchSuccessLeft.postDelayed(nextMatchRunnable, randomTime.toLong())
            }

            val msgDefaultColor = resources.getColor(R.color.blue_text)
            val msgTv = binding.textMatchSuccessTip
            msgTv.setTextColor(msgDefaultColor)
            msgTv.text = DimenUtils.getString(this, R.string.poke)
            binding.viewMatchSuccessRightStar.setVisibleOrGone(false)
            binding.viewMatchSuccessLeftStar.setVisibleOrGone(false)
            binding.viewLoading.startAnimate(mainTab = viewModel.currentTab.value)
            val dataNotEmpty = matchList.isNotEmpty()
            if (dataNotEmpty) {
                // Preload the video of the card four positions ahead
                var videoUrl = ""
                kotlin.runCatching {
                    // Cards are consumed downward, so index currentIndex - 4 is the card four
                    // removals away. Below 0 nothing is preloaded, runCatching swallows any
                    // failure, and the logged URL may be empty.
                    val index = currentIndex - 4
                    if (index >= 0) {
                        val videos = matchList[index].videos ?: emptyList()
                        videoUrl = if (videos.isNotEmpty()) videos[0].url else ""
                        VideoPreCacheManager.preload(listOf(videoUrl))
                    }
                }
                DebugLog.logDebug("cache video===>$videoUrl")
            }
            val info = matchList[this.currentIndex]
            with(binding) {
                setBackgroundByState(currentStatus(), viewStatus)
                val name = info.name
                with(textMatchSuccessName) {
                    setText(name)
                }
                val avatar = info.avatar ?: ""
                showImageidea(avatarWidth, avatarHeight, avatar)
                // VIP card state replaces the video with a random placeholder, the VIP badge and a
                // loop icon, and stops playback.
                if (MatchConfig.isVipCard(0)) {
                    val randomIconIndex = random.nextInt(placeholderIcons.size)
                    val icon = placeholderIcons[randomIconIndex]
                    imageOtherVideoBlur.setImageResource(icon)
                    viewOtherVideo.setVisibleOrGone(false)
                    textOtherVideoHint.setVisibleOrGone(false)
                    imageOtherVideoVip.setVisibleOrGone(true)
                    videoController.stop()
                    imageOtherVideoCamera.setVisibleOrGone(true)
                    imageOtherVideoCamera.setImageResource(R.drawable.icon_loop)
                } else if (info.videos?.isNotEmpty() == true) {
                    // If any call here throws, the remaining visibility changes are skipped
                    // silently.
                    kotlin.runCatching {
                        imageOtherVideoBlur.loadImage(info.videos[0].coverUrl)
                        viewOtherVideo.setVisibleOrGone(true)
                        imageOtherVideoCamera.setVisibleOrGone(false)
                        imageOtherVideoVip.setVisibleOrGone(false)
                        videoController.playVideo(info)
                        textOtherVideoHint.setVisibleOrGone(false)
                        imageOtherVideoCamera.setVisibleOrGone(false)
                    }
                } else {
                    // With no videos, a random placeholder and the hint text are shown, and
                    // playback is stopped.
                    val i = random.nextInt(placeholderIcons.size)
                    val icon = placeholderIcons[i]
                    imageOtherVideoBlur.setImageResource(icon)
                    viewOtherVideo.setVisibleOrGone(false)
                    imageOtherVideoVip.setVisibleOrGone(false)
                    videoController.stop()
                    textOtherVideoHint.setVisibleOrGone(true)
                    imageOtherVideoCamera.setVisibleOrGone(true)
                    imageOtherVideoCamera.setImageResource(R.drawable.ic_default_avatar)
                }
                val key = info.desc
                textMatchSuccessDesc.text = key
            }
            kotlin.runCatching {
                // If countryIcon is not an Int, the cast throws, runCatching swallows it, and the
                // previous flag stays on screen.
                val countryIcon = info.countryIcon as Int
                val icon = countryIcon
                binding.imageMatchSuccessCountry.setImageResource(icon)
            }
            EventBus.with<String>("event_next_match_robot").postGlobal("")
        }
    }

    fun startCameraPreview() {
        // A null provider makes available false, and the elvis return just below then exits before
        // any Preview is built.
        val available = cameraProvider?.hasCamera(CameraSelector.DEFAULT_FRONT_CAMERA) == true
        if (!available) {
            val provider = cameraProvider ?: return
            val logicCameras = provider.availableCameraInfos
        }

        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(binding.viewCameraPreview.surfaceProvider)
        val cameraSelector = CameraSelector.DEFAULT_FRONT_CAMERA
        try {
            // unbindAll runs before binding so a repeated call does not stack a second Preview.
            // bindToLifecycle ties the camera to this fragment's lifecycle.
            cameraProvider?.unbindAll()
            cameraProvider?.bindToLifecycle(
                this,
                cameraSelector,
                preview
            )
        } catch (t: Exception) {
            // Clearing the flag lets the retry button or a later refresh attempt the bind again.
            cameraInitialized = false
            t.printStackTrace()
        }
    }

    fun removeCurrentCard() {
        if (matchList.isNotEmpty()) {
            val currentUid = currentUid
            matchList.removeLast()
            // Dropping the last element and decrementing keeps currentIndex equal to the new last
            // index.
            currentIndex -= 1
            // Free users get a limited number of robot matches during their first days
            if (!UserSession.isVip()) {
                // For non-VIP users within their first three match days, each removal uses one
                // unit of matchCount while it is positive and adds one to allCount.
                if ((MatchConfig.matchDay()) <= 3) {
                    val count2 = MatchConfig.matchCount
                    if (count2 > 0) {
                        MatchConfig.matchCount = count2 - 1
                        MatchConfig.allCount += 1
                        // allCount is stored under a key that includes the current user's uid, so
                        // each user keeps a separate total.
                        KvStore.putInt(MatchConfig.allCount, "key_robot_match_all_count_" + UserSession.getCurrentUid())
                        try {
                            DebugLog.logDebug("refreshMatch===>---allCount=${MatchConfig.allCount}---matchCount=${MatchConfig.matchCount}--${MatchConfig.records}--showVip=${MatchConfig.totalMatchCount() / MatchConfig.matchDay() > 10}}")
                            val localData = MatchConfig.records
                            // records is indexed by day, so matchDay() of 1 updates entry 0. A day
                            // outside the list throws and is only logged by the catch below.
                            val indexLocal = MatchConfig.matchDay() - 1
                            val dataMode = localData[indexLocal]

                            dataMode.count = MatchConfig.matchCount

                            val toJson = MatchConfig.gson.toJson(localData)

                            UserSession.saveRobotMatchCount(toJson)

                        } catch (t: Throwable) {
                            DebugLog.logDebug("refreshMatch===>error==${t.message}--${MatchConfig.matchCount}--${MatchConfig.matchDay()}")
                        }
                    }
                    DebugLog.logDebug("PrefUtil.getRobotMatchCount()===>allCount=${MatchConfig.allCount}-${(MatchConfig.allCount.plus(10)) % 10}--matchCount=${MatchConfig.matchCount}--count=${MatchConfig.robotCount()}--${MatchConfig.matchDay()}")
                }
            }

            // Emptying the list announces the end of matching, with the stored uid text.
            if (matchList.isEmpty()) {
                EventBus.with<Any>("event_match_over").postGlobal(currentUid)
            }
        }
    }

    /**
     * runCatching swallows failures such as requireContext on a detached fragment. Passing true,
     * or having no provider yet, always requests a new provider.
     */
    fun initCamera(firstLan: Boolean) {
        kotlin.runCatching {
            if (firstLan || cameraProvider == null) {
                val future = ProcessCameraProvider.getInstance(requireContext())
                // The listener runs on the main executor once the future completes, so get()
                // returns without blocking. The provider is stored before the preview starts
                // because startCameraPreview reads the field.
                future.addListener(Runnable {
                    val provider = future.get()
                    cameraProvider = provider
                    if (!cameraInitialized) {
                        cameraInitialized = true
                        startCameraPreview()
                    }
                }, ContextCompat.getMainExecutor(requireContext()))
            } else {
                // With a provider already held, the preview is started directly, but only if no
                // bind has been started yet.
                if (!cameraInitialized) {
                    cameraInitialized = true
                    startCameraPreview()
                }
            }
        }
    }
}
