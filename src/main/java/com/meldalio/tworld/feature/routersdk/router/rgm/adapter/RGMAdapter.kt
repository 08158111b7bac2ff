/*
 * Adapts the RGM router API to the common RouterBaseAdapter contract. Every public operation
 * switches to the I/O dispatcher. The factory reset calls the API client directly, and each other
 * operation delegates to a helper that matches its purpose. Results come back as Resource values,
 * so callers branch on Success or Error.
 */
package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.base.RouterBaseAdapter
import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIClient
import com.meldalio.tworld.feature.routersdk.router.rgm.security.CryptographyHelper
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGM
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGMWith202
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.NetworkTelemetry
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.UserRouter
import com.meldalio.tworld.twcore.network.CacheManager
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.meldalio.tworld.twcoreinterface.preferences.ICorePreference
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class RGMAdapter(
    iCorePreference: ICorePreference,
    internal val userRouter: UserRouter,
    internal val cacheManager: CacheManager,
    internal val rgmApiClient: RGMAPIClient,
    internal val standardDispatchers: StandardDispatchers
) : RouterBaseAdapter() {

    /**
     * A router without a service id yields an empty string here, so API calls that use it receive
     * an empty id rather than null.
     */
    internal val chServiceId = userRouter.chServiceId ?: ""
    /**
     * Built once per adapter from the same dispatchers, router, preferences and API client the
     * adapter holds, so the adapter and the helper share one client.
     */
    internal val cryptographyHelper = CryptographyHelper(standardDispatchers, userRouter, iCorePreference, rgmApiClient)

    suspend fun factoryResetRouter(): Resource<Unit> = withContext(standardDispatchers.ioDispatcher) {
        val response = apiWrapperRGM {
            // The reset endpoint is sent a literal empty JSON object as its body, tagged with a
            // UTF-8 JSON media type.
            rgmApiClient.apiService.factoryReset(chServiceId, "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        }

        // The reply's payload is dropped. A Success with any content becomes Success(Unit), and
        // any other Resource state becomes an Error that carries only the original message.
        when (response) {
            is Resource.Success -> Resource.Success<Unit>(Unit)
            else -> Resource.Error(message = response.message)
        }
    }

    override suspend fun getDeviceByMacId(deviceMacId: String): Resource<Device> = withContext(standardDispatchers.ioDispatcher) {
        // Passes isHardRefresh = false, so a lookup by MAC never asks getDevices for a hard
        // refresh.
        val devices = getDevices(isHardRefresh = false)
        if (devices.hasData()) {
            @Suppress("UNCHECKED_CAST")
            val rdsDevice = (devices.data as List<Device>?)?.find {
                deviceMacId.equals(it.address?.mac, true)
            }
            // An empty list or no match gives an Error with no message, unlike the failure branch
            // below, which passes the device call's message on.
            if (rdsDevice != null)
                Resource.Success(rdsDevice)
            else Resource.Error()
        } else {
            Resource.Error(message = devices.message)
        }
    }

    override suspend fun getDevices(isHardRefresh: Boolean): Resource<List<Device>> = withContext(standardDispatchers.ioDispatcher) {
        // Devices and router info are requested concurrently; the router's time zone is needed for
        // the mapping.
        fetchDevices(isHardRefresh)
    }

    override suspend fun getNetworkTelemetry(isHardRefresh: Boolean): Resource<NetworkTelemetry> = withContext(standardDispatchers.ioDispatcher) {
        fetchNetworkTelemetry(isHardRefresh)
    }

    override suspend fun getNetworks(isHardRefresh: Boolean): Resource<List<Network>> = withContext(standardDispatchers.ioDispatcher) {
        fetchNetworks(isHardRefresh)
    }

    override suspend fun getRouterInfo(isHardRefresh: Boolean): Resource<Router> = withContext(standardDispatchers.ioDispatcher) {
        // The label is required: inside withContext a bare this is the CoroutineScope, and the
        // helper needs the adapter instead.
        getRouterInfoWithTelemetry(this@RGMAdapter, isHardRefresh)
    }

    override suspend fun getRouterInfoWithoutTelemetry(): Resource<Router> = withContext(standardDispatchers.ioDispatcher) {
        // Calls the overload that takes the adapter as an argument, not this zero-argument method
        // itself, so there is no recursion.
        getRouterInfoWithoutTelemetry(this@RGMAdapter)
    }

    override suspend fun getRouterOnboardingStatus(): Resource<Boolean> = withContext(standardDispatchers.ioDispatcher) {
        fetchRouterOnboardingStatus()
    }

    override suspend fun getSchedules(deviceMacIds: List<String>): Resource<List<Schedule>> = withContext(standardDispatchers.ioDispatcher) {
        getSchedulesError()
    }

    override suspend fun rebootRouter(routerId: String): Resource<String> = withContext(standardDispatchers.ioDispatcher) {
        rebootRouterWithTransaction(routerId)
    }

    override suspend fun setRouterOnboarded(isOnboarded: Boolean): Resource<Unit> = withContext(standardDispatchers.ioDispatcher) {
        setRouterOnboardedResult(isOnboarded)
    }

    override suspend fun toggleDeviceBan(device: Device, schedule: Schedule, isBanned: Boolean): Resource<Unit> = withContext(standardDispatchers.ioDispatcher) {
        // The helper takes isBanned before schedule, the reverse of this method's parameter order,
        // so keep the arguments aligned when editing either side.
        toggleDeviceBanResult(device, isBanned, schedule)
    }

    override suspend fun toggleSchedule(device: Device, schedule: Schedule, isEnabled: Boolean): Resource<Unit> = withContext(standardDispatchers.ioDispatcher) {
        toggleScheduleResult(device, schedule, isEnabled)
    }

    override suspend fun updateNetworks(
        networks: List<Network>,
        network: Network?,
        operation: TimelineOperation?,
        transactionId: String?
    ): Resource<String> = withContext(standardDispatchers.ioDispatcher) {
        // Only the transaction id and the network list are forwarded, and a null id becomes an
        // empty string. The network and operation parameters are not used here.
        updateNetworksResult(transactionId.orEmpty(), networks)
    }

    override suspend fun updateSchedule(
        device: Device,
        schedule: Schedule,
        timeline: Timeline,
        operation: TimelineOperation
    ): Resource<Unit> = withContext(standardDispatchers.ioDispatcher) {
        // Only device and schedule reach the helper; timeline and operation are not passed on.
        updateScheduleResource(device, schedule)
    }
}
