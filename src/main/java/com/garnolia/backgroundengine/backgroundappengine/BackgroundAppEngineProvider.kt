package com.garnolia.backgroundengine.backgroundappengine

import com.garnolia.backgroundengine.models.EngineData
import kotlinx.coroutines.flow.Flow

interface BackgroundAppEngineProvider {

    fun getDataFlow(): Flow<EngineData>

    fun setAlarmConfig()

    fun setWalkingStateInterval()

    fun setRunningStateInterval()

    fun setAlwaysRunningAlarmInterval()

    fun resetPermissionsInterval()

    fun setInVehicleStateInterval()

    fun setOnBicycleStateInterval()

    fun setShouldCheckLastLocation()

    fun setNotificationMessage()

    fun stopRepository()

    fun startRepository()

    // Called by the alarm receiver when a location permission is missing; the host may react.
    fun onPermissionsMissing() {
    }

    // Called by the alarm receiver on each "always-running" alarm while permissions are granted.
    fun onAlwaysRunningAlarm() {
    }
}
