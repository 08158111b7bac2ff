package com.garnolia.backgroundengine.receivers

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.garnolia.backgroundengine.backgroundappengine.BackgroundAppEngineProvider
import com.garnolia.backgroundengine.managers.SharedPreferencesManager
import com.garnolia.backgroundengine.models.EngineData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationAlarmReceiverTest {

    private val context: Application = RuntimeEnvironment.getApplication()
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private var permissionsMissingCalls = 0
    private var alwaysRunningCalls = 0

    private val engine = object : BackgroundAppEngineProvider {
        override fun getDataFlow(): Flow<EngineData> = emptyFlow()
        override fun setAlarmConfig() {}
        override fun setWalkingStateInterval() {}
        override fun setRunningStateInterval() {}
        override fun setAlwaysRunningAlarmInterval() {}
        override fun resetPermissionsInterval() {}
        override fun setInVehicleStateInterval() {}
        override fun setOnBicycleStateInterval() {}
        override fun setShouldCheckLastLocation() {}
        override fun setNotificationMessage() {}
        override fun stopRepository() {}
        override fun startRepository() {}
        override fun onPermissionsMissing() {
            permissionsMissingCalls++
        }
        override fun onAlwaysRunningAlarm() {
            alwaysRunningCalls++
        }
    }

    private lateinit var receiver: LocationAlarmReceiver

    @Before
    fun setUp() {
        receiver = LocationAlarmReceiver().also {
            it.sharedPreferencesManager = SharedPreferencesManager(context)
            it.alarmManager = alarmManager
            it.backgroundAppEngineProvider = engine
        }
    }

    @Test
    fun alwaysRunningAlarmWithoutLocationPermissionReportsItAndSchedulesTheNextCheck() {
        receiver.handleAlarmType(context, "always-running")

        assertEquals(1, permissionsMissingCalls)
        assertEquals(0, alwaysRunningCalls)
        assertNotNull(shadowOf(alarmManager).nextScheduledAlarm)
    }

    @Test
    fun alwaysRunningAlarmWithPermissionsHandsOverToTheEngine() {
        shadowOf(context).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        )

        receiver.handleAlarmType(context, "always-running")

        assertEquals(0, permissionsMissingCalls)
        assertEquals(1, alwaysRunningCalls)
    }

    @Test
    fun unknownAlarmTypeSchedulesNothing() {
        receiver.handleAlarmType(context, "")

        assertNull(shadowOf(alarmManager).nextScheduledAlarm)
    }
}
