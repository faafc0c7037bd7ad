/*
 * Plays the first video of the shared preview list with ExoPlayer over its cover image. init binds
 * the layout to the activity-scoped view model and attaches a view-lifecycle observer that
 * resumes, pauses and finally releases the player. It then builds the player with short buffers
 * and streams through a caching proxy server kept in VersionReader, so it is reused across
 * screens. setLoading writes the shared loading flag.
 */
package com.lib.common.preview

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import com.lib.common.component.BaseFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.lib.common.R
import app.ui.binding2.PlayerPreviewBinding
import com.lib.common.utils.NoOpImageLoadListener
import com.lib.common.utils.UserSession
import com.lib.common.utils.toFullUrl
import kotlinx.coroutines.flow.update
import com.danikula.videocache.HttpProxyCacheServer
import proxy.VersionReader

class VideoPreviewFragment: BaseFragment(R.layout.fragment_video_preview) {

    /**
     * Scoped to the activity, so this is the same PreviewViewModel instance the activity and its
     * other fragments see.
     */
    private val viewModel: PreviewViewModel by activityViewModels()

    private val binding: PlayerPreviewBinding by viewBinding(CreateMethod.BIND)

    /**
     * Null until init builds it and again after the view is destroyed, which is why every use goes
     * through a safe call.
     */
    var player: Player? = null

    override fun initData() { }

    /** Shows or hides the loading state of the preview. */
    fun setLoading(loading: Boolean) {
        // Writes the flag on the activity-scoped view model, so anything observing loading or
        // loadingFlow sees the change.
        viewModel.loading.update { loading }
    }

    override fun init() {

        // Giving the binding the view's lifecycle owner lets the layout observe the view model's
        // flows only while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.executePendingBindings()

        // Observes the view's lifecycle, so playback pauses and resumes with the screen and the
        // player is released once this fragment's view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                player?.playWhenReady = true
            }
            override fun onPause(owner: LifecycleOwner) {
                player?.playWhenReady = false
            }
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                player?.release()
                // Clearing the reference keeps any later call from reaching a released player.
                player = null
            }
        })

        // With an empty list, no cover is loaded and no player is built.
        if (viewModel.resourceList.value.isNotEmpty()) {
            val preview = (viewModel.resourceList.value)[0]
            val coverUrl = preview.coverUrl
            Glide.with(binding.imageView)
                .load(coverUrl.toFullUrl())
                .centerCrop()
                .listener(NoOpImageLoadListener())
                .placeholder(R.drawable.support_call_noimage)
                .into(binding.imageView)

            val url = preview.videoPath.toFullUrl()

            // The loading flag is cleared here, before the player is even built.
            viewModel.loading.update { false }

            binding.imageView.visibility = View.VISIBLE

            val list = viewModel.resourceList.value

            // 播放器
            player?.release()

            // The player view's context is used to build both the player and, on first use, the
            // proxy server.
            val defContext = binding.playerView.context

            // Buffers in milliseconds: at least 5000, at most 7000, playback starts after 300 and
            // resumes after a rebuffer at 1000; time thresholds take priority over the byte limit.
            val loadControl = DefaultLoadControl.Builder()
                            .setBufferDurationsMs(
                                5000,
                                7000,
                                300,
                                1000
                            )
                .setPrioritizeTimeOverSizeThresholds(true).build()
                    player = ExoPlayer.Builder(defContext)
                            .setLoadControl(loadControl)
                            .build()

            binding.playerView.player = player
            binding.playerView.useController = false

            // Shared proxy server, created on first use
            val proxy = VersionReader.proxyServer
                ?: HttpProxyCacheServer(defContext).apply {
                    VersionReader.proxyServer = this
                }
            // The media URI is the proxy's URL for the video, so downloads pass through its cache;
            // a null proxy URL becomes an empty string.
            player?.setMediaItem(MediaItem.fromUri(proxy.getProxyUrl(url) ?: ""))
            // The listener gets the binding and this fragment, so it can reach the views and the
            // fragment.
            player?.addListener(PlayerListener(binding, this))
            player?.prepare()
            player?.playWhenReady = true
            // Only item 0 is ever played, so a single-video list loops it, while a longer list
            // plays it once.
            if (list.size == 1) {
                player?.repeatMode = Player.REPEAT_MODE_ONE
            }
        }
    }
}
