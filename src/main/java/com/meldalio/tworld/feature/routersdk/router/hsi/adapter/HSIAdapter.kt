package com.meldalio.tworld.feature.routersdk.router.hsi.adapter

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.base.LocalRouterBaseAdapter
import com.meldalio.tworld.feature.routersdk.router.hsi.data.api.HSILocalAPIClient
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.change_reset_password.ChangeAdminCredentialsRequest
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.login.LoginRequest
import com.meldalio.tworld.feature.routersdk.router.hsi.utils.checkLocalConnection
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.routersdkinterface.domain.model.LocalLoginRequest
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.twcoreinterface.data.Resource

import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every call is moved onto the IO dispatcher, so callers may invoke these from any coroutine
 * context.
 */
class HSIAdapter(
    private val apiClient: HSILocalAPIClient,
    private val dispatchers: StandardDispatchers
) : LocalRouterBaseAdapter() {

    override suspend fun getDeviceByMacId(macId: String?) = withContext(dispatchers.ioDispatcher) {
        apiClient.getDeviceByMacId(macId)
    }

    override suspend fun getDevices(refresh: Boolean) = withContext(dispatchers.ioDispatcher) {
        apiClient.getDevices(refresh)
    }

    override suspend fun getNetworkTelemetry(refresh: Boolean) = withContext(dispatchers.ioDispatcher) {
        apiClient.getNetworkTelemetry()
    }

    override suspend fun getNetworks(refresh: Boolean) = withContext(dispatchers.ioDispatcher) {
        apiClient.getNetworks()
    }

    override suspend fun getRouterInfo(refresh: Boolean) = withContext(dispatchers.ioDispatcher) {
        apiClient.getRouterInfo()
    }

    override suspend fun getRouterInfoWithoutTelemetry() = withContext(dispatchers.ioDispatcher) {
        apiClient.getRouterInfoWithoutTelemetry()
    }

    override suspend fun getRouterOnboardingStatus() = withContext(dispatchers.ioDispatcher) {
        apiClient.getRouterOnboardingStatus()
    }

    override suspend fun getSchedules(ids: List<String?>?) = withContext(dispatchers.ioDispatcher) {
        apiClient.getSchedules()
    }

    override suspend fun rebootRouter(macId: String?) = withContext(dispatchers.ioDispatcher) {
        apiClient.rebootRouter()
    }

    override suspend fun setRouterOnboarded(onboarded: Boolean) = withContext(dispatchers.ioDispatcher) {
        apiClient.setRouterOnboarded(onboarded)
    }

    override suspend fun toggleDeviceBan(
        device: Device?,
        schedule: Schedule?,
        ban: Boolean
    ) = withContext(dispatchers.ioDispatcher) {
        apiClient.toggleDeviceBan(device, schedule, ban)
    }

    override suspend fun toggleSchedule(
        device: Device?,
        schedule: Schedule?,
        enable: Boolean
    ) = withContext(dispatchers.ioDispatcher) {
        apiClient.toggleSchedule(device, schedule, enable)
    }

    override suspend fun updateNetworks(
        networks: List<Network>?,
        network: Network?,
        operation: TimelineOperation?,
        id: String?
    ) = withContext(dispatchers.ioDispatcher) {
        return@withContext apiClient.updateNetworks(networks)
    }

    override suspend fun updateSchedule(
        device: Device?,
        schedule: Schedule?,
        timeline: Timeline?,
        operation: TimelineOperation?
    ) = withContext(dispatchers.ioDispatcher) {
        return@withContext apiClient.updateSchedule(schedule)
    }

    override suspend fun adminLogin(request: LocalLoginRequest?): Resource<String> =
        withContext(dispatchers.ioDispatcher) {
            val response = checkLocalConnection {
                // Any non-null pin takes precedence and the login uses the pin alone. Otherwise
                // username and password are sent, and both are null when the request itself is
                // null.
                val loginRequest = if (request?.pin !== null) {
                    LoginRequest(pin = request.pin)
                } else {
                    LoginRequest(userName = request?.userName, password = request?.password)
                }
                apiClient.adminLogin(loginRequest)
            }
            // The when has no else branch, so it relies on these three cases covering every
            // Resource. Adding another Resource subtype makes this fail to compile until it is
            // handled.
            return@withContext when (response) {
                is Resource.Success -> {
                    // A successful login with no token anywhere in the body is reported as
                    // Resource.Error with no message.
                    response.data?.auth?.token?.let {
                        Resource.Success(it)
                    } ?: Resource.Error()
                }

                is Resource.Error -> {
                    // Each result is rebuilt rather than returned as is, because the response's
                    // data type differs from the Resource<String> this returns.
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
        // Any successful response counts, and its body is discarded in favour of Unit.
        val response = checkLocalConnection { apiClient.apiService.changeAdminCredentials(request) }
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
            // The endpoint is sent an empty JSON object "{}" as a UTF-8 JSON body.
            apiClient.apiService.displayPin(
                "{}".toRequestBody(
                    "application/json; charset=utf-8".toMediaTypeOrNull()
                )
            )
        }
        // Only a result for which hasData() is true counts as success. Every other result,
        // including a no-connection one, becomes Resource.Error carrying its message.
        return@withContext if (resource.hasData()) {
            Resource.Success(Unit)
        } else {
            Resource.Error(resource.message)
        }
    }

    override suspend fun resetAdminCredentials() = withContext(dispatchers.ioDispatcher) {
        apiClient.resetAdminCredentials()
    }

    /**
     * This is not suspending and runs on the caller's thread. Any exception while saving becomes
     * Resource.Error, and the exception itself is dropped.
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
