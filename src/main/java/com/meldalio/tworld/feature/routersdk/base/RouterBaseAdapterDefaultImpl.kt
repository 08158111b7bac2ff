/*
 * Serves as the fallback adapter the manager uses for ids with no registered adapter. Because it
 * extends LocalRouterBaseAdapter, local-only calls such as connectRouter reach it too and fail
 * here rather than at the type check.
 */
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
 * getRouterInfo and getRouterInfoWithoutTelemetry succeed with a fixed "Home Gateway", and every other call returns
 * Resource.Error.
 */
class RouterBaseAdapterDefaultImpl : LocalRouterBaseAdapter() {
    /**
     * pairRouter for a non-mesh router without an adapter ends here, so the pairing yields Error.
     */
    override suspend fun getDeviceByMacId(macId: String): Resource<*> {
        return Resource.Error<Any>()
    }

    /**
     * An empty success means updateMeshSettings finds a blank first SSID, stores no credentials
     * and publishes an empty network list.
     */
    override suspend fun getNetworks(refresh: Boolean): Resource<*> =
        Resource.Success<List<Network>>(emptyList<Network>())

    /**
     * setMeshEnabled forwards to this method, so it fails for unregistered ids.
     */
    override suspend fun getNetworkTelemetry(refresh: Boolean): Resource<*> {
        return Resource.Error<Any>()
    }

    /**
     * For an unregistered id, startRouterSetup publishes an empty device list instead of an error.
     */
    override suspend fun getDevices(refresh: Boolean): Resource<*> =
        Resource.Success<List<Device>>(emptyList<Device>())


    /**
     * syncRouter treats this result as a success, so an unregistered id still gets a "Home
     * Gateway" router whose hardware and metadata fields are "-".
     */
    override suspend fun getRouterInfo(refresh: Boolean): Resource<*> {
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
        return Resource.Success<Router>(router)
    }

    /**
     * Uses the same values as getRouterInfo. Change both together so the two calls keep agreeing.
     */
    override suspend fun getRouterInfoWithoutTelemetry(): Resource<*> {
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
        return Resource.Success<Router>(router)
    }

    override suspend fun getRouterOnboardingStatus(): Resource<*> {
        return Resource.Error<Any>()
    }

    /**
     * An empty success, so getDeviceForLocalToRemote merges no schedules.
     */
    override suspend fun getSchedules(ids: List<String>): Resource<*> {
        return Resource.Success<List<Device?>>(arrayListOf<Device?>())
    }

    /**
     * verifyPassword reaches this method for unregistered ids and gets Error.
     */
    override suspend fun rebootRouter(routerId: String): Resource<*> {
        return Resource.Error<Any>()
    }

    /**
     * Onboarding, schedule and credential changes all fail with Resource.Error because no router is
     * there to act on them.
     */
    override suspend fun setRouterOnboarded(onboarded: Boolean): Resource<*> {
        return Resource.Error<Any>()
    }

    override suspend fun toggleDeviceBan(
        device: Device,
        schedule: Schedule,
        ban: Boolean
    ): Resource<*> {
        return Resource.Error<Any>()
    }

    override suspend fun toggleSchedule(
        device: Device,
        schedule: Schedule,
        enable: Boolean
    ): Resource<*> {
        return Resource.Error<Any>()
    }

    override suspend fun updateNetworks(
        networks: List<Network>,
        network: Network?,
        operation: TimelineOperation?,
        transactionId: String?
    ): Resource<*> {
        return Resource.Error<Any>()
    }

    override suspend fun updateSchedule(
        device: Device,
        schedule: Schedule,
        timeline: Timeline,
        operation: TimelineOperation
    ): Resource<*> {
        return Resource.Error<Any>()
    }

    /**
     * authenticateLocally gets Error here, and its callers do not use the result.
     */
    override fun authenticate(username: String, password: String): Resource<*> {
        return Resource.Error<Any>()
    }

    /**
     * A failing adminLogin makes connectRouter and refreshRouterData return Error for ids without
     * an adapter.
     */
    override suspend fun adminLogin(request: LocalLoginRequest?): Resource<String> {
        return Resource.Error()
    }

    /**
     * updateRouterSettings turns this into Error and stores no credentials.
     */
    override suspend fun changeAdminCredentials(request: ChangeAdminCredentialsRequest): Resource<*> {
        return Resource.Error<Any>()
    }

    /**
     * With this class, fetchRouterInfo and logoutRouter pass the local-adapter check and then
     * return this Error.
     */
    override suspend fun displayPin(): Resource<*> {
        return Resource.Error<Any>()
    }

    override suspend fun resetAdminCredentials(): Resource<*> {
        return Resource.Error<Any>()
    }
}
