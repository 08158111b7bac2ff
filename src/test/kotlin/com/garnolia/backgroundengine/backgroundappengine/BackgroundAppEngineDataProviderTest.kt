package com.garnolia.backgroundengine.backgroundappengine

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import com.garnolia.backgroundengine.repository.DataRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackgroundAppEngineDataProviderTest {

    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun configurationIsStoredForTheAlarmReceiverAndSenderService() {
        val preferences = SharedPreferencesManager(context)
        val provider = BackgroundAppEngineDataProvider(
            context,
            DataRepository(),
            preferences,
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        )

        provider.setAlarmConfig()
        provider.setAlwaysRunningAlarmInterval()
        provider.setWalkingStateInterval()

        assertEquals(3, preferences.preferences.getInt("MinutelyAlarmInterval", 0))
        assertEquals(100f, preferences.preferences.getFloat("MinimumAllowedDistance", 0f))
        assertEquals(300, preferences.preferences.getInt("KeyAlwaysRunningAlarmInterval", 0))
        assertEquals(90, preferences.preferences.getInt("WalkingStateInterval", 0))
        assertFalse(preferences.preferences.getBoolean("DeveloperMode", true))
    }
}
