package com.meldalio.tworld.routersdkinterface.interfaces

import android.os.Bundle
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents the router communication contract.
 */
interface IRouterCommunicationManager {

    val isLoggedIn: Boolean

    fun isRouterOnboarded(routerId: String): Boolean

    fun getWifiCredentials(routerId: String):Pair<String?,String?>

    suspend fun syncRouter(
        routerId: String,
        forcePublic: Boolean,
        forceConnect: Boolean
    ): Any

    /**
     * The routers list and most results are typed Any, so callers must cast them to the
     * implementation's types.
     */
    val routers: List<Any>

    fun observeRouter(routerId: String): StateFlow<Any?>

    fun observeState(): StateFlow<Any?>

    fun restoreState(savedState: Bundle)

    /**
     * The Bundle returned here is the input restoreState takes; keys written and read must stay in
     * step.
     */
    fun getSavedState(): Bundle

    suspend fun pairRouter(
        serial: String,
        mac: String,
        routerType: RouterType
    ): Any

    suspend fun resetRouter(routerId: String, routerMac: String): Any

    suspend fun startRouterSetup(routerId: String, restart: Boolean, forceSetup: Boolean, routerType: RouterType): Any

    suspend fun verifyPassword(routerId: String, ssid: String): Any

    suspend fun setDeviceName(routerId: String, deviceName: String): Any

    suspend fun setMeshEnabled(routerId: String, enabled: Boolean): Any

    suspend fun updateMeshSettings(routerId: String, enabled : Boolean, acceptMeshTimeOut : Boolean): Any

    suspend fun changeWifiPassword(routerId: String, currentPassword: String, newPassword: String): Any

    /**
     * This call is keyed by misdnId, not routerId.
     */
    suspend fun setRouterFirewall(misdnId: String, enabled: Boolean): Any

    suspend fun setRouterEnabled(routerId: String, enabled: Boolean): Any

    suspend fun fetchDevice(deviceId: String): Any

    /**
     * silentRefresh defaults to false. syncCallback has no default and may be null, so callers
     * must pass it explicitly.
     */
    suspend fun refreshDevices(silentRefresh: Boolean = false, syncCallback: (() -> Unit)?): Any

    suspend fun createSchedule(device: Device, timeline: Schedule, serviceSubId: String, isWolEnabled: Boolean): Any

    suspend fun updateSchedule(device: Device, timeline: Schedule, serviceSubId: String, isWolEnabled: Boolean): Any

    suspend fun applyTimelineOperation(routerId: String, device: Device, schedule: Schedule, timeline: Timeline, operation : TimelineOperation): Any

    suspend fun updateRouterNetwork(routerId: String, updatedSchedules: List<Any>, networkInfo: Network, operation: TimelineOperation, deviceName: String): Any

}
