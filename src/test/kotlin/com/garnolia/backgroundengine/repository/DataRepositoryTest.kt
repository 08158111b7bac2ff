package com.garnolia.backgroundengine.repository

import android.app.AlarmManager
import android.app.Application
import android.content.Context
import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import com.garnolia.backgroundengine.models.EngineData
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataRepositoryTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    @Test
    fun aSentLocationArrivesAsUserLocation() = runBlocking {
        val flow = DataRepository().getDataFlow(context, SharedPreferencesManager(context), alarmManager)
        val received = async {
            withTimeout(5_000) { flow.filterIsInstance<EngineData.UserLocation>().first() }
        }
        yield()
        yield()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        context.sendBroadcast(
            Intent("user-location-data")
                .putExtra("latitude", 47.6)
                .putExtra("longitude", -122.3)
                .putExtra("battery_percentage", 81)
        )
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val location = received.await()
        assertEquals(47.6, location.latitude!!, 0.0)
        assertEquals(-122.3, location.longitude!!, 0.0)
        assertEquals(81, location.accuracy)
    }

    @Test
    fun startSchedulesTheAlwaysRunningAlarmAndStopCancelsIt() {
        val repository = DataRepository()
        repository.start(context)
        assertEquals(1, shadowOf(alarmManager).scheduledAlarms.size)

        repository.stop(context)
        assertEquals(0, shadowOf(alarmManager).scheduledAlarms.size)
    }
}
