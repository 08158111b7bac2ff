/*
 * Defines the operations every router adapter offers, from device, network and schedule reads to
 * onboarding and schedule changes. RouterCommunicationManagerImpl picks one adapter per router and
 * casts each Resource to the type it expects.
 */
package com.meldalio.tworld.feature.routersdk.base

import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.twcoreinterface.data.Resource

/**
 * Results are Resources whose data type depends on the call.
 */
abstract class RouterBaseAdapter {

    abstract suspend fun getDeviceByMacId(macId: String): Resource<*>
    /**
     * The refresh flag receives the manager's userRequest value, as it does for getDevices and
     * getRouterInfo.
     */
    abstract suspend fun getNetworks(refresh: Boolean): Resource<*>
    abstract suspend fun getNetworkTelemetry(refresh: Boolean): Resource<*>
    abstract suspend fun getDevices(refresh: Boolean): Resource<*>
    abstract suspend fun getRouterInfo(refresh: Boolean): Resource<*>
    /**
     * The manager's refresh loop calls this to check that the router answers before it launches
     * full refreshes.
     */
    abstract suspend fun getRouterInfoWithoutTelemetry(): Resource<*>
    abstract suspend fun getRouterOnboardingStatus(): Resource<*>
    /**
     * The manager passes device MAC addresses as ids when it merges schedules into the device
     * list.
     */
    abstract suspend fun getSchedules(ids: List<String>): Resource<*>
    abstract suspend fun rebootRouter(routerId: String): Resource<*>

    abstract suspend fun setRouterOnboarded(onboarded: Boolean): Resource<*>

    abstract suspend fun toggleDeviceBan(device: Device, schedule: Schedule, ban: Boolean): Resource<*>

    abstract suspend fun toggleSchedule(device: Device, schedule: Schedule, enable: Boolean): Resource<*>

    abstract suspend fun updateNetworks(
        networks: List<Network>,
        network: Network?,
        operation: TimelineOperation?,
        transactionId: String?
    ): Resource<*>

    abstract suspend fun updateSchedule(
        device: Device,
        schedule: Schedule,
        timeline: Timeline,
        operation: TimelineOperation
    ): Resource<*>
}
