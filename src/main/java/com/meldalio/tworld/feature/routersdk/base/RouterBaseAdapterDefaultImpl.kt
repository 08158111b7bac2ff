package com.meldalio.tworld.feature.routersdk.base

import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.change_reset_password.ChangeAdminCredentialsRequest
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.LocalLoginRequest
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterHardwareInfo
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterMetaData
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.twcoreinterface.data.Resource

/**
 * Answers every call without contacting a router. Network and device lists succeed empty,
 * getRouter and getCurrentRouter succeed with a fixed "Home Gateway", and every other call returns
 * Resource.Error.
 */
class RouterBaseAdapterDefaultImpl : LocalRouterBaseAdapter() {
    override suspend fun getRouterName(routerId: String): Any {
        return Resource.Error()
    }

    /**
     * An empty Success lets callers show no networks rather than an error state.
     */
    override suspend fun getNetworks(refresh: Boolean): Any =
        Resource.Success(emptyList<Network>())

    override suspend fun getRouterStatus(refresh: Boolean): Any {
        return Resource.Error()
    }

    override suspend fun getDevices(refresh: Boolean): Any =
        Resource.Success(emptyList<Device>())


    /**
     * A new Router is built on each call, so callers never share or mutate one instance. Status
     * UNKNOWN and "-" fields mean no hardware or metadata values are known.
     */
    override suspend fun getRouter(refresh: Boolean): Any {
        val router = Router(
            "Home Gateway",
            RouterStatus.UNKNOWN,
            RouterHardwareInfo("-", "-", "-"),
            null, null,
            RouterMetaData(
                "-",
                "-",
                "-",
                true,

                ),
            null
        )
        return Resource.Success(router)
    }

    /**
     * Uses the same values as getRouter. Change both together so the two calls keep agreeing.
     */
    override suspend fun getCurrentRouter(): Any {
        val router = Router(
            "Home Gateway",
            RouterStatus.UNKNOWN,
            RouterHardwareInfo("-", "-", "-"),
            null, null,
            RouterMetaData(
                "-",
                "-",
                "-",
                true,
            ),
            null
        )
        return Resource.Success(router)
    }

    override suspend fun getRouterMetaData(): Any {
        return Resource.Error()
    }

    /**
     * The result is empty for any ids, including an empty list.
     */
    override suspend fun getDevicesByIds(ids: List<*>): Any {
        return Resource.Success(arrayListOf<Device?>())
    }

    override suspend fun getDeviceDetails(deviceId: String): Any {
        return Resource.Error()
    }

    /**
     * Wi-Fi, schedule and credential changes all fail with Resource.Error because no router is
     * there to act on them.
     */
    override suspend fun setWifiEnabled(enabled: Boolean): Any {
        return Resource.Error()
    }

    override suspend fun applySchedule(
        device: Device,
        schedule: Schedule,
        activate: Boolean
    ): Any? {
        return Resource.Error()
    }

    override suspend fun removeSchedule(
        device: Device,
        schedule: Schedule,
        activate: Boolean
    ): Any? {
        return Resource.Error()
    }

    override suspend fun applyTimelineOperation(
        devices: List<*>,
        network: Network,
        operation: TimelineOperation,
        timelineId: String
    ): Any? {
        return Resource.Error()
    }

    override suspend fun scheduleOperation(
        device: Device,
        schedule: Schedule,
        timeline: Timeline?,
        timelineOperation: TimelineOperation?
    ): Any? {
        return Resource.Error()
    }

    override fun authenticate(username: String, password: String): Resource<*> {
        return Resource.Error()
    }

    override suspend fun login(request: LocalLoginRequest): Any {
        return Resource.Error()
    }

    override suspend fun changeAdminCredentials(request: ChangeAdminCredentialsRequest): Any {
        return Resource.Error()
    }

    override suspend fun reboot(): Any {
        return Resource.Error()
    }

    override suspend fun resetRouter(): Any {
        return Resource.Error()
    }
}
