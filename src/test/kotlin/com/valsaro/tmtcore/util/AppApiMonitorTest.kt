package com.valsaro.tmtcore.util

import android.app.Application
import com.valsaro.tmtcore.datastore.AesEncryptionUtil
import com.valsaro.tmtcore.datastore.AppConfigPreferences
import com.valsaro.tmtcore.datastore.PrefUtil
import com.valsaro.tmtcore.datastore.RsaEncryptionUtil
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppApiMonitorTest {

    private val monitor = RuntimeEnvironment.getApplication().let { context ->
        val buildInfo = AppBuildInfo()
        val coreUtility = CoreUtility(context)
        AppApiMonitor(
            TMTGlobalInfo(
                context, buildInfo, CoroutineScope(Dispatchers.IO),
                PrefUtil(AesEncryptionUtil(context), context, RsaEncryptionUtil(), buildInfo),
                AppConfigPreferences(context, coreUtility), coreUtility
            )
        )
    }

    private fun easternTime(hour: Int, minute: Int) = Calendar.getInstance(TimeZone.getTimeZone("America/New_York")).apply {
        set(2026, Calendar.MARCH, 3, hour, minute, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    @Test
    fun aRefreshIsDueAfterItsTimeOrWhenTheHourTurns() {
        val last = easternTime(10, 30)
        assertFalse(monitor.isTimerExpired(last.time + 60_000, last, 180_000))
        assertTrue(monitor.isTimerExpired(last.time + 180_000, last, 180_000))
        assertTrue(monitor.isTimerExpired(easternTime(11, 0).time, easternTime(10, 59), 600_000))
        assertTrue(monitor.isTimerExpired(date = null, minutes = 1))
    }

    @Test
    fun anETagIsKnownOnceRefreshedAndStaysKnownWhenCleared() {
        assertTrue(monitor.isETagEmpty("HOME"))
        assertTrue(monitor.isTimerExpired("HOME", 180_000))

        monitor.updateLastRefreshTime("HOME")
        assertFalse(monitor.isETagEmpty("HOME"))
        assertEquals(0L, monitor.getTimeSinceLastRefresh("HOME"))

        monitor.clearApiMonitorETag("HOME")
        assertFalse(monitor.isETagEmpty("HOME"))
        assertTrue(monitor.isTimerExpired("HOME", 180_000))
    }
}
