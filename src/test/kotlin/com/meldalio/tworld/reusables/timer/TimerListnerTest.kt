package com.meldalio.tworld.reusables.timer

import android.app.Application
import android.os.Looper
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TimerListnerTest {

    // The timer is process-wide: it is stopped and its state put back for the billing card's tests.
    @After
    fun stop() {
        TimerListner.initializeTimer(0, false)
        TimerListner.timerRunning.value = null
    }

    @Test
    fun aTimerStartedAgainRunsItsWholeNewTime() {
        // a second payment restarts the refresh timer while the first one still counts
        TimerListner.initializeTimer(1_000, true)
        TimerListner.initializeTimer(5_000, true)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(true, TimerListner.timerRunning.value)
    }
}
