package com.lib.live.activity

import com.lib.common.http.ApiService

/** The system property that points the test-video screen at a video; unset, the app's server's test video. */
const val TEST_VIDEO_URL_PROPERTY = "app.test_video_url"

/** The video [TestVideoActivity] plays: the setting [TEST_VIDEO_URL_PROPERTY], else the server's "videos/test_video.mp4". */
fun testVideoUrl(): String =
    System.getProperty(TEST_VIDEO_URL_PROPERTY)?.trim().orEmpty().ifEmpty { ApiService.baseUrl + "videos/test_video.mp4" }
