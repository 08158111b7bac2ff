package com.valsaro.tuesdays.components

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenLockReceiverTest {

    @Test
    fun eachResumeCallsBackOnce100MsLater() {
        var unlocked = 0
        val receiver = ScreenLockReceiver()
        receiver.setCallback { unlocked++ }

        receiver.notifyOnResume()
        ShadowLooper.idleMainLooper(99, TimeUnit.MILLISECONDS)
        assertEquals(0, unlocked)
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
        assertEquals(1, unlocked)

        // a callback cleared after the resume still runs; without one nothing is posted
        receiver.notifyOnResume()
        receiver.setCallback(null)
        receiver.notifyOnResume()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals(2, unlocked)
    }
}
