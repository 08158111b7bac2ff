package com.meldalio.tworld.feature.routersdk.router.rgm.adapter

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.base.RouterBaseAdapter
import com.meldalio.tworld.feature.routersdk.router.rgm.data.api.RGMAPIClient
import com.meldalio.tworld.feature.routersdk.router.rgm.security.CryptographyHelper
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGM
import com.meldalio.tworld.feature.routersdk.router.rgm.utils.apiWrapperRGMWith202
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.Network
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

/**
 * Every public call switches to the IO dispatcher, so callers may invoke these methods from any
 * context.
 */
internal class RGMAdapter(
    iCorePreference: ICorePreference,
    private val userRouter: UserRouter,
    private val cacheManager: CacheManager,
    private val rgmApiClient: RGMAPIClient,
    private val standardDispatchers: StandardDispatchers
) : RouterBaseAdapter() {

    /**
     * A null service id becomes an empty string, and requests are still built with that value
     * rather than skipped.
     */
    private val chServiceId = userRouter.chServiceId ?: ""
    private val cryptographyHelper = CryptographyHelper(standardDispatchers, userRouter, iCorePreference, rgmApiClient)

    suspend fun factoryResetRouter(): Resource<Unit> = withContext(standardDispatchers.ioDispatcher) {
        val response = apiWrapperRGM {
            rgmApiClient.getApiService().factoryReset(chServiceId, "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull()))
        }

        // The success payload is dropped, and any non-success result becomes an Error that carries
        // only the message.
        when (response) {
            is Resource.Success -> Resource.Success<Unit>(Unit)
            else -> Resource.Error(message = response.message)
        }
    }

    /**
     * Looks up against the cached device list (no hard refresh). A load failure forwards its
     * message, while an unknown MAC returns an Error without a message, so callers can tell the
     * two apart.
     */
    override suspend fun getDeviceByMacId(deviceMacId: String): Resource<Device> = withContext(standardDispatchers.ioDispatcher) {
        val devices = getDevices(isHardRefresh = false)
        if (devices.hasData()) {
            @Suppress("UNCHECKED_CAST")
            val rdsDevice = (devices.data as List<Device>?)?.find {
                // The MAC comparison ignores case, so "AA:BB" matches "aa:bb". Devices with no
                // address never match, and when MACs repeat, the first device in list order wins.
                deviceMacId.equals(it.address?.mac, true)
            }
            if (rdsDevice != null)
                Resource.Success(rdsDevice)
            else Resource.Error()
        } else {
            Resource.Error(message = devices.message)
        }
    }

    override suspend fun getDevices(isHardRefresh: Boolean): Resource<List<Device>> = withContext(standardDispatchers.ioDispatcher) {
        // Devices and router info are requested concurrently
        val responses = awaitAll(
            async {
                apiWrapperRGMWith202 {
                    rgmApiClient.getUserDevices(chServiceId = chServiceId, headers = HashMap(), bypassCache = isHardRefresh)
                }
            },
            async { getRouterInfo(isHardRefresh) }
        )
        // Responses keep the order they were started in, devices first and then router info, so a
        // device error message takes priority. If both responses have data, the message is null.
        val failedResponse = responses.firstOrNull { !it.hasData() }
        Resource.Error(message = failedResponse?.message)
    }

    override suspend fun getNetworkTelemetry(isHardRefresh: Boolean): Resource<List<Network>> = withContext(standardDispatchers.ioDispatcher) {
        Resource.Error()
    }

    override suspend fun getNetworks(isHardRefresh: Boolean): Resource<List<Network>> = withContext(standardDispatchers.ioDispatcher) {
        Resource.Error()
    }

    override suspend fun getRouterInfo(isHardRefresh: Boolean): Resource<Router> = withContext(standardDispatchers.ioDispatcher) {
        Resource.Error()
    }

    override suspend fun getRouterInfoWithoutTelemetry(): Resource<Router> = withContext(standardDispatchers.ioDispatcher) {
        Resource.Error()
    }

    override suspend fun getRouterOnboardingStatus(): Resource<Boolean> = withContext(standardDispatchers.ioDispatcher) {
        Resource.Error()
    }

    override suspend fun getSchedules(deviceMacIds: List<String>): Resource<List<Schedule>> = withContext(standardDispatchers.ioDispatcher) {
        Resource.Error()
    }

    override suspend fun rebootRouter(routerId: String): Resource<Unit> = withContext(standardDispatchers.ioDispatcher) {
        Resource.Error()
    }

    override suspend fun setRouterOnboarded(isOnboarded: Boolean): Resource<Unit> = withContext(standardDispatchers.ioDispatcher) {
        Resource.Error()
    }

    override suspend fun toggleDeviceBan(device: Device, schedule: Schedule, isBanned: Boolean): Resource<Unit> = withContext(standardDispatchers.ioDispatcher) {
        Resource.Error()
    }

    override suspend fun toggleSchedule(device: Device, schedule: Schedule, isEnabled: Boolean): Resource<Unit> = withContext(standardDispatchers.ioDispatcher) {
        Resource.Error()
    }

    override suspend fun updateNetworks(
        networks: List<Network>,
        network: Network?,
        operation: TimelineOperation?,
        transactionId: String?
    ): Resource<Unit> = withContext(standardDispatchers.ioDispatcher) {
        Resource.Error()
    }

    override suspend fun updateSchedule(
        device: Device,
        schedule: Schedule,
        timeline: Timeline,
        operation: TimelineOperation
    ): Resource<Unit> = withContext(standardDispatchers.ioDispatcher) {
        Resource.Error()
    }
}
