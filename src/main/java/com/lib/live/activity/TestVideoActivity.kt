/*
 * Plays the video at testVideoUrl() on a loop inside the layout's video container, with a
 * controller built on first access.
 */
package com.lib.live.activity

import app.binding2.VideoPlayerBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.kk.taurus.playerbase.entity.DataSource
import com.lib.common.component.BaseActivity

@Route(path = "/live/test")
class TestVideoActivity : BaseActivity() {

    companion object {
        const val defaultCode = 0
    }

    override fun onSetup() {
    }

    val binding: VideoPlayerBinding by lazy {
        VideoPlayerBinding.inflate(layoutInflater)
    }

    /**
     * Built by TestVideoInitializer kind 1 the first time value is read in initView.
     */
    private val playController = lazy(TestVideoInitializer(this, 1))

    override fun loadData() {
    }

    override fun initView() {

        val url = testVideoUrl()

        setContentView(binding.root)
        // Pauses and resumes the player with the screen.
        playController.value
        // The player is stopped and set to decoder 0 before the new source is set. Looping is
        // turned on before start, so playback restarts when it reaches the end.
        binding.viewVideoContainer.apply {
            switchDecoder(0)
            stop()
            setDataSource(DataSource(url))
            setLooping(true)
            start()
        }

        binding.actionButton.setOnClickListener {

        }

    }
}
