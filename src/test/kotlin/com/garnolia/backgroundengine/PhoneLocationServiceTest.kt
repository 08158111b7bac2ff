package com.garnolia.backgroundengine

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import com.garnolia.backgroundengine.backgroundappengine.BackgroundAppEngineDataProvider
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import com.garnolia.backgroundengine.repository.DataRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneLocationServiceTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun startsTheEngineWithItsConfigurationAndStopsWithTheService() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val preferences = SharedPreferencesManager(context)
        val controller = Robolectric.buildService(PhoneLocationService::class.java)
        controller.get().injected = true
        controller.get().backgroundServiceProvider = BackgroundServiceDataProvider().apply {
            backgroundAppEngineProvider =
                BackgroundAppEngineDataProvider(context, DataRepository(), preferences, alarmManager)
        }

        controller.create()
        val deadline = System.currentTimeMillis() + 5_000
        while (shadowOf(alarmManager).scheduledAlarms.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }

        assertTrue(PhoneLocationService.isRunning)
        assertEquals(3, preferences.preferences.getInt("MinutelyAlarmInterval", 0))
        assertEquals(300, preferences.preferences.getInt("KeyAlwaysRunningAlarmInterval", 0))
        assertTrue(preferences.preferences.getBoolean("shouldCheckLastLocation", false))
        assertTrue(shadowOf(alarmManager).scheduledAlarms.isNotEmpty())

        controller.destroy()
        assertFalse(PhoneLocationService.isRunning)
    }
}
