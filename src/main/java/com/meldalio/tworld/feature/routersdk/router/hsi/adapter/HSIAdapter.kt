/*
 * Adapts a router on the local network to the shared router interface, with each suspend call
 * switched to the I/O dispatcher and returning a Resource. Direct requests go through
 * checkLocalConnection around apiClient's API service. Its Resource result is then mapped to
 * Success, Error or NoInternetError, often with the response body dropped. Device, network,
 * router-info and schedule reads go to helpers from LocalRouterBaseAdapter. Schedule and network
 * writes build an action object with this adapter and invoke it with the current coroutine scope.
 * Credentials are saved through apiClient in authenticate, while adminLogin exchanges them for a
 * token.
 */
package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.base.LocalRouterBaseAdapter
import com.meldalio.tworld.feature.routersdk.router.hsi.data.api.HSILocalAPIClient
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.change_reset_password.ChangeAdminCredentialsRequest
import com.meldalio.tworld.feature.routersdk.router.hsi.data.mapper.toRouter
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.login.LoginRequest
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.login.LoginResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterInfoResponse
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterOnboardingState
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.router_info.LocalRouterOnboardingStatus
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.LocalLoginRequest
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.twcoreinterface.data.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class HSIAdapter(
    internal val apiClient: HSILocalAPIClient,
    private val dispatchers: StandardDispatchers
) : LocalRouterBaseAdapter() {

    /**
     * Loads the full device list and returns the first device whose MAC matches ignoring case, so
     * "AA:bb" matches "aa:BB". A failed load or no match both give an Error with no message.
     * Devices with a null address never match.
     */
    override suspend fun getDeviceByMacId(macId: String): Resource<Device> = withContext(dispatchers.ioDispatcher) {
        getDevices(false).let { resourceGetDevices ->
            if (resourceGetDevices.hasData()) {
                @Suppress("UNCHECKED_CAST")
                (resourceGetDevices.data as List<Device>?)?.firstOrNull {
                    macId.equals(it.address?.mac, true)
                }?.let { device ->
                    return@withContext Resource.Success(device)
                }
            }

            Resource.Error()
        }
    }

    override suspend fun getDevices(refresh: Boolean) = withContext(dispatchers.ioDispatcher) {
        // fetchDevices gets the scope created by withContext, so any coroutines it starts there
        // finish before this call returns.
        fetchDevices(this, refresh)
    }

    override suspend fun getNetworkTelemetry(refresh: Boolean) = withContext(dispatchers.ioDispatcher) {
        getNetworkTelemetryResource()
    }

    override suspend fun getNetworks(refresh: Boolean) = withContext(dispatchers.ioDispatcher) {
        getNetworksResource()
    }

    override suspend fun getRouterInfo(refresh: Boolean) = withContext(dispatchers.ioDispatcher) {
        loadRouterInfo()
    }

    override suspend fun getRouterInfoWithoutTelemetry(): Resource<Router> = withContext(dispatchers.ioDispatcher) {
        // Router info and onboarding status are requested concurrently. awaitAll keeps argument
        // order, so index 0 is router info and index 1 is onboarding status. An exception from
        // either one fails the whole call.
        val result = awaitAll(
            async { fetchRouterInfoWithoutTelemetry() },
            async {
                checkLocalConnection {
                    apiClient.getApiService().getOnboardingStatus()
                }
            }
        )
        @Suppress("UNCHECKED_CAST")
        val routerInfoResponse = result.getOrNull(0) as Resource<LocalRouterInfoResponse?>
        @Suppress("UNCHECKED_CAST")
        val onboardingStatus = result.getOrNull(1) as Resource<LocalRouterOnboardingStatus>
        if (routerInfoResponse.hasData()) {
            // Only the router-info result decides success. A failed or empty onboarding response
            // gives onboarded = false. Telemetry is passed as an empty Error, so the Router is
            // built without it.
            Resource.Success<Router>(
                data = (routerInfoResponse.data as LocalRouterInfoResponse).toRouter(
                    Resource.Error<Any>(),
                    (onboardingStatus.data as LocalRouterOnboardingStatus?)?.onboardState?.state ?: false
                )
            )
        } else
            Resource.Error(message = routerInfoResponse.message)
    }

    override suspend fun getRouterOnboardingStatus(): Resource<Boolean> = withContext(dispatchers.ioDispatcher) {
        val onboardingStatus = checkLocalConnection {
            apiClient.getApiService().getOnboardingStatus()
        }
        if (onboardingStatus.hasData()) {
            val data = onboardingStatus.data as LocalRouterOnboardingStatus?
            val onboardState = data?.onboardState
            // True only when the data, onboardState and state are all present and state is true. A
            // successful response with no state counts as not onboarded rather than as an error.
            val isOnboarded = data != null && onboardState != null && onboardState.state
            Resource.Success(data = isOnboarded)
        } else Resource.Error(
            message = onboardingStatus.message
        )
    }

    override suspend fun getSchedules(ids: List<String>) = withContext(dispatchers.ioDispatcher) {
        // Calls the no-argument getSchedules overload, not this method, so it does not recurse.
        getSchedules()
    }

    override suspend fun rebootRouter(routerId: String) = withContext(dispatchers.ioDispatcher) {
        // Calls the no-argument rebootRouter overload, not this method.
        rebootRouter()
    }

    override suspend fun setRouterOnboarded(onboarded: Boolean): Resource<Unit> = withContext(dispatchers.ioDispatcher) {
        val response = checkLocalConnection {
            val body = LocalRouterOnboardingStatus(LocalRouterOnboardingState(onboarded))
            apiClient.getApiService().setOnboardingStatus(body)
        }
        // Success needs the response to carry data. Any failure message is dropped.
        if (response.hasData()) Resource.Success(Unit) else Resource.Error()
    }

    override suspend fun toggleDeviceBan(
        device: Device,
        schedule: Schedule,
        ban: Boolean
    ) = withContext(dispatchers.ioDispatcher) {
        // Only the ban flag changes; every other field of the given schedule is sent unchanged.
        UpdateScheduleAction(this@HSIAdapter, schedule.copy(ban = ban))(this)
    }

    override suspend fun toggleSchedule(
        device: Device,
        schedule: Schedule,
        enable: Boolean
    ) = withContext(dispatchers.ioDispatcher) {
        // Only isEnabled changes; every other field of the given schedule is sent unchanged.
        UpdateScheduleAction(this@HSIAdapter, schedule.copy(isEnabled = enable))(this)
    }

    override suspend fun updateNetworks(
        networks: List<Network>,
        network: Network?,
        operation: TimelineOperation?,
        transactionId: String?
    ) = withContext(dispatchers.ioDispatcher) {
        // The action is built from this adapter and the networks list, then invoked with the
        // current scope. Its result is returned as is.
        return@withContext UpdateNetworksAction(this@HSIAdapter, networks)(this)
    }

    override suspend fun updateSchedule(
        device: Device,
        schedule: Schedule,
        timeline: Timeline,
        operation: TimelineOperation
    ) = withContext(dispatchers.ioDispatcher) {
        // The schedule is sent exactly as given, in the same way the two toggle methods send their
        // modified copies.
        return@withContext UpdateScheduleAction(this@HSIAdapter, schedule)(this)
    }

    override suspend fun adminLogin(request: LocalLoginRequest?): Resource<String> =
        withContext(dispatchers.ioDispatcher) {
            val response = checkLocalConnection {
                // A PIN takes priority and is sent alone. Otherwise username and password are
                // sent, and both are null when request itself is null.
                val loginRequest = if (request?.pin !== null) {
                    LoginRequest(pin = request.pin)
                } else {
                    LoginRequest(username = request?.userName, password = request?.password)
                }
                apiClient.adminLogin(loginRequest)
            }
            // A Success whose body has no auth token becomes an Error with no message. The when is
            // used as an expression, so these three branches must cover every Resource subtype.
            return@withContext when (response) {
                is Resource.Success -> {
                    (response.data as LoginResponse?)?.auth?.token?.let {
                        Resource.Success(it)
                    } ?: Resource.Error()
                }

                is Resource.Error -> {
                    Resource.Error(response.message)
                }

                is Resource.NoInternetError -> {
                    Resource.NoInternetError()
                }
            }
        }

    override suspend fun changeAdminCredentials(
        request: ChangeAdminCredentialsRequest
    ): Resource<Unit> = withContext(dispatchers.ioDispatcher) {
        // Any Success counts here, even with no body, unlike displayPin, which also requires data.
        val response = checkLocalConnection { apiClient.getApiService().resetAdminCredentials(request) }
        return@withContext when (response) {
            is Resource.Success -> {
                Resource.Success(Unit)
            }

            is Resource.Error -> {
                Resource.Error(response.message)
            }

            is Resource.NoInternetError -> {
                Resource.NoInternetError()
            }
        }
    }

    override suspend fun displayPin(): Resource<Unit> = withContext(dispatchers.ioDispatcher) {
        val resource = checkLocalConnection {
            // The endpoint is sent an empty JSON object "{}" as its body.
            apiClient.getApiService().requestPin(
                "{}".toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
        }
        // A Success without data is treated as an Error carrying the message from the connection
        // check.
        return@withContext if (resource.hasData()) {
            Resource.Success(Unit)
        } else {
            Resource.Error(resource.message)
        }
    }

    override suspend fun resetAdminCredentials(): Resource<Unit> = withContext(dispatchers.ioDispatcher) {
        val response = checkLocalConnection {
            // Like displayPin, this sends an empty JSON object. On failure, the message is dropped
            // and an empty Error is returned.
            val json = "{}".toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            apiClient.getApiService().resetAdmin(json)
        }
        if (response.hasData()) Resource.Success(Unit)
        else Resource.Error()
    }

    /**
     * Not a suspend function, so it runs on the caller's thread. Any exception from
     * saveCredentials is caught and becomes an Error with no message, and the exception itself is
     * discarded.
     */
    override fun authenticate(username: String, password: String): Resource<Unit> {
        return try {
            apiClient.saveCredentials(username, password)
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Error()
        }
    }
}
