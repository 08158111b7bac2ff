package com.meldalio.tworld.routersdkinterface.interfaces

import android.os.Bundle
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.routersdkinterface.domain.model.master.RCMState
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData
import com.meldalio.tworld.routersdkinterface.domain.model.mesh.MeshUIData
import com.meldalio.tworld.routersdkinterface.domain.model.router.MeshDeprovisioningApiResponse
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterType
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.flow.StateFlow

/**
 * Represents the router communication contract.
 */
interface IRouterCommunicationManager {

    fun isLoggedIn(): Boolean

    fun isRouterOnboarded(routerId: String): Boolean

    /**
     * The stored Wi-Fi SSID and password of the router; null when the router is not stored.
     */
    fun getWifiCredentials(routerId: String): Pair<String?, String?>?

    /**
     * Reads the router info again; the data of a Success is the [Router].
     */
    suspend fun syncRouter(
        routerId: String,
        forcePublic: Boolean,
        forceConnect: Boolean
    ): Resource<Router>

    /**
     * The routers of the user, as stored.
     */
    fun getRouters(): List<UserRouter>

    fun observeRouter(routerId: String): StateFlow<RouterMasterData>

    fun observeState(): StateFlow<RCMState>

    fun restoreState(savedState: Bundle)

    /**
     * The Bundle returned here is the input restoreState takes; keys written and read must stay in
     * step.
     */
    fun getSavedState(): Bundle

    /**
     * The connected device with the given MAC address; the data of a Success is the [Device].
     */
    suspend fun pairRouter(
        serial: String,
        mac: String,
        routerType: RouterType
    ): Resource<Device>

    suspend fun resetRouter(routerId: String, routerMac: String): Resource<Any>

    suspend fun startRouterSetup(routerId: String, restart: Boolean, forceSetup: Boolean, routerType: RouterType): Resource<List<Device>>

    /**
     * Sends the password (or, for a restart, the transaction id; empty to ask for a restart) to
     * the router. A restart the router accepted but still runs answers Error with status 202 and
     * the transaction id as data.
     */
    suspend fun verifyPassword(routerId: String, ssid: String): Resource<String>

    /**
     * Starts removing the access point with the given mesh service id.
     */
    suspend fun setDeviceName(routerId: String, deviceName: String): Resource<MeshDeprovisioningApiResponse>

    suspend fun setMeshEnabled(routerId: String, enabled: Boolean): Resource<Any>

    /**
     * The Wi-Fi networks of the router; the data of a Success is the list of [Network].
     */
    suspend fun updateMeshSettings(routerId: String, enabled : Boolean, acceptMeshTimeOut : Boolean): Resource<List<Network>>

    suspend fun changeWifiPassword(routerId: String, currentPassword: String, newPassword: String): Resource<Any>

    /**
     * The access points of the router; the data of a Success is the list of [MeshUIData].
     */
    suspend fun setRouterFirewall(misdnId: String, enabled: Boolean): Resource<List<MeshUIData>>

    suspend fun setRouterEnabled(routerId: String, enabled: Boolean): Resource<Any>

    /**
     * Probes the router; any result but Success means it can't be reached.
     */
    suspend fun fetchDevice(deviceId: String): Resource<Router>

    /**
     * silentRefresh defaults to false. syncCallback defaults to null.
     */
    suspend fun refreshDevices(silentRefresh: Boolean = false, syncCallback: (() -> Unit)? = null): Resource<UserRouter>

    suspend fun createSchedule(device: Device, timeline: Schedule, serviceSubId: String, isWolEnabled: Boolean): Resource<Any>

    suspend fun updateSchedule(device: Device, timeline: Schedule, serviceSubId: String, isWolEnabled: Boolean): Resource<Any>

    suspend fun applyTimelineOperation(routerId: String, device: Device, schedule: Schedule, timeline: Timeline, operation : TimelineOperation): Resource<Any>

    suspend fun updateRouterNetwork(routerId: String, networks: List<Network>, network: Network?, operation: TimelineOperation?, transactionId: String): Resource<Any>

}
