package com.meldalio.tworld.twcoreinterface.radar

import android.app.Application
import org.robolectric.RuntimeEnvironment
import io.radar.sdk.Radar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TRadarReceiverTest {

    private val logged = mutableListOf<String>()

    private val tree = object : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            logged += message
        }
    }

    @After
    fun tearDown() {
        Timber.uproot(tree)
    }

    @Test
    fun radarCallbacksAreLogged() {
        Timber.plant(tree)
        val context = RuntimeEnvironment.getApplication()
        val receiver = TRadarReceiver()

        receiver.onError(context, Radar.RadarStatus.ERROR_NETWORK)
        receiver.onLog(context, "tracking started")

        assertEquals(listOf("onError ${Radar.RadarStatus.ERROR_NETWORK}", "onLog tracking started"), logged)
    }
}
