/*
 * Starts a local server and points the API client at its base URL through a system property,
 * stores a token the server refuses, and asks the view model for sign data. The bus subscription
 * is registered before the load starts, so the failure event cannot fire before anyone listens.
 * The wait loop then drains the main looper until an event arrives or ten seconds pass. The test
 * expects exactly one event with an empty payload, and no sign data published.
 */
package com.lib.common.component

import android.os.Looper
import app.common.KvStore
import com.lib.common.http.ApiService
import com.lib.common.utils.Bus
import com.lib.common.viewmodel.CommonViewModel2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import server.LocalServer

/** A request the server refuses with code 121 (bad token) ends in the app's "event_token_fail". */
@RunWith(RobolectricTestRunner::class)
class TokenFailureTest {
    private lateinit var server: LocalServer

    @Before
    fun startServer() {
        server = LocalServer.start(0)
        System.setProperty(ApiService.BASE_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        server.stop()
        // Cleared so later tests in the same JVM don't keep this server's URL.
        System.clearProperty(ApiService.BASE_URL_PROPERTY)
    }

    @Test
    fun badTokenFailsTheRequestAndFiresTokenFail() {
        KvStore.putString("key_token", "not-a-token")
        val events = mutableListOf<String>()
        val scope = CoroutineScope(Dispatchers.Main)
        Bus.EventBus.with<String>("event_token_fail").register(scope) { events.add(it) }
        val viewModel = CommonViewModel2()
        // Reset first so the final null check shows the failed load published nothing, rather than
        // passing on a stale value.
        viewModel.signDataLiveData.value = null
        viewModel.loadSignData()

        val end = System.currentTimeMillis() + 10_000
        // Idling runs posted main-thread work, such as delivery on Dispatchers.Main. The sleep
        // gives the request's background thread time between passes.
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // Cancels the scope handed to register, so nothing started with it keeps running after the
        // assertions.
        scope.cancel()
        assertEquals(listOf(""), events)
        assertNull(viewModel.signDataLiveData.value)
    }
}
