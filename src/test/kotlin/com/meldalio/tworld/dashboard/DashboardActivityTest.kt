package com.meldalio.tworld.dashboard

import android.os.Looper
import androidx.lifecycle.Lifecycle
import com.meldalio.tworld.enviroment.Environment
import com.meldalio.tworld.application.connectToInternet
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import standin.BackEndServer

@RunWith(RobolectricTestRunner::class)
class DashboardActivityTest {

    private lateinit var server: BackEndServer

    @Before
    fun setUp() {
        server = BackEndServer().start(0)
        System.setProperty(Environment.BACK_END_URL_PROPERTY, server.baseUrl())
    }

    @After
    fun tearDown() {
        server.close()
        System.clearProperty(Environment.BACK_END_URL_PROPERTY)
    }

    @Test
    fun theLauncherActivityStartsAndAsksTheBackEndForTheStartUpConfig() {
        connectToInternet()
        val controller = Robolectric.buildActivity(DashboardActivity::class.java).setup()
        for (round in 0 until 50) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(200))
            shadowOf(Looper.getMainLooper()).idle()
            if (server.requests().any { it.startsWith("GET /v1/appStartupConfig/") }) break
            Thread.sleep(20)
        }

        assertEquals(Lifecycle.State.RESUMED, controller.get().lifecycle.currentState)
        assertTrue(server.requests().toString(), server.requests().any { it.startsWith("GET /v1/appStartupConfig/natco/") })
    }
}
