package com.meldalio.tworld.feature.routersdk.base

import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation

/**
 * Results are typed Any, so callers must check the returned type, such as Resource, before use.
 * Overrides inherit the null defaults of scheduleOperation and cannot redeclare them.
 */
abstract class RouterBaseAdapter {

    abstract suspend fun getRouterName(routerId: String): Any
    abstract suspend fun getNetworks(refresh: Boolean): Any
    abstract suspend fun getRouterStatus(refresh: Boolean): Any
    abstract suspend fun getDevices(refresh: Boolean): Any
    abstract suspend fun getRouter(refresh: Boolean): Any
    abstract suspend fun getCurrentRouter(): Any
    abstract suspend fun getRouterMetaData(): Any
    abstract suspend fun getDevicesByIds(ids: List<*>) : Any
    abstract suspend fun getDeviceDetails(deviceId: String): Any

    abstract suspend fun setWifiEnabled(enabled: Boolean): Any

    /**
     * Schedule and timeline operations return Any?, so an adapter may also return null here.
     */
    abstract suspend fun applySchedule(device: Device, schedule: Schedule, activate: Boolean): Any?

    abstract suspend fun removeSchedule(device: Device, schedule: Schedule, activate: Boolean): Any?

    abstract suspend fun applyTimelineOperation(
        devices: List<*>,
        network: Network,
        operation: TimelineOperation,
        timelineId: String
    ): Any?

    abstract suspend fun scheduleOperation(
        device: Device,
        schedule: Schedule,
        timeline: Timeline? = null,
        timelineOperation: TimelineOperation? = null
    ): Any?
}
