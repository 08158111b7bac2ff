package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.base.LocalRouterBaseAdapter
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.change_reset_password.ChangeAdminCredentialsRequest
import com.meldalio.tworld.feature.routersdk.router.nokia.data.api.NokiaLocalAPIClient
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.NokiaLoginRequest
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.LocalRouterOnboardingStatus
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.Device
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.NPCProfileList
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.NokiaParentalControlList
import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper
import com.meldalio.tworld.routersdkinterface.domain.model.LocalLoginRequest
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.twcoreinterface.data.Resource

import java.time.DayOfWeek

import kotlinx.coroutines.withContext

class NokiaAdapter(
    val apiClient: NokiaLocalAPIClient,
    private val dispatchers: StandardDispatchers,
) : LocalRouterBaseAdapter() {

    // The router numbers Sunday as 0; the other days keep their ISO value.
    private fun List<DayOfWeek>?.dayOfWeekNumbers(): ArrayList<Int> {
        val list = ArrayList<Int>()
        // A null list gives an empty list; for example [MONDAY, SUNDAY] becomes [1, 0], with the
        // input order kept.
        this?.forEach {
            if (it == DayOfWeek.SUNDAY) list.add(0)
            else list.add(it.value)
        }
        return list
    }

    private fun String.getDeviceOidByMac(data: List<NokiaParentalControlList>?): Int {
        // A null data list throws a NullPointerException here instead of returning 0.
        data!!.forEach { parentalControlList ->
            com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.NPCProfileList!!.forEach { npcProfileList ->
                com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.Device!!.forEach { device ->
                    if (device.MACAddress == this) {
                        return device.Oid
                    }
                }
            }
        }
        // 0 is returned when no device has the receiver as its MAC address.
        return 0
    }

    // Falls back to the first profile when no profile holds the device.
    private fun String.findProfileByMac(data: List<NokiaParentalControlList>?): NPCProfileList {
        data!!.forEach { parentalControlList ->
            com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.NPCProfileList!!.forEach { npcProfileList ->
                com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.Device!!.forEach { device ->
                    if (device.MACAddress == this) {
                        return npcProfileList
                    }
                }
            }
        }
        // The fallback throws unless data has a first entry whose NPCProfileList is non-null and
        // non-empty.
        return data[0].NPCProfileList?.get(0)!!
    }

    // Falls back to the first profile when no profile has the name.
    private fun String.findProfileByName(data: List<NokiaParentalControlList>?): NPCProfileList {
        data!!.forEach { parentalControlList ->
            com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.NPCProfileList!!.forEach { npcProfileList ->
                if (npcProfileList.name == this) {
                    return npcProfileList
                }
            }
        }
        // Same fallback rule as findProfileByMac: an empty data list or an empty first profile
        // list throws.
        return data[0].NPCProfileList?.get(0)!!
    }


    /************** ROUTER *********************************/

    override suspend fun getDeviceByMacId(macId: String): Resource<Device> {
        // Router calls in this adapter run on the IO dispatcher, so a caller on the main thread is
        // not blocked.
        return withContext(dispatchers.ioDispatcher) {
            apiClient.runDeviceByMacId(macId)
        }
    }

    override suspend fun getNetworks(refresh: Boolean): Resource<List<Network>> {
        return withContext(dispatchers.ioDispatcher) {
            apiClient.runNetworks()
        }
    }

    override suspend fun getNetworkTelemetry(refresh: Boolean) =
        withContext(dispatchers.ioDispatcher) {
            apiClient.runNetworkTelemetry()
        }

    override suspend fun getDevices(refresh: Boolean): Resource<List<Device>> {
        return withContext(dispatchers.ioDispatcher) {
            apiClient.runDevices()
        }
    }

    override suspend fun getRouterInfo(refresh: Boolean) =
        withContext(dispatchers.ioDispatcher) {
            apiClient.runRouterInfo()
        }

    override suspend fun getRouterInfoWithoutTelemetry() =
        withContext(dispatchers.ioDispatcher) {
            apiClient.runRouterInfoWithoutTelemetry()
        }

    override suspend fun getRouterOnboardingStatus(): Resource<Boolean> {
        // Unlike the other router calls, this one is not moved to the IO dispatcher and runs on
        // the caller's context.
        val response = apiWrapper { apiClient.runOnboardingStatusResponse() }
        return if (response.hasData()) {
            // A missing status or a null onboardState gives Success(false), not an error. Only an
            // onboardState of exactly 3 counts as onboarded.
            val data = response.data as LocalRouterOnboardingStatus?
            Resource.Success(data != null && data.onboardState != null && data.onboardState == 3)
        } else {
            Resource.Error(response.message)
        }
    }


    override suspend fun getSchedules(id: List<String>): Resource<Map<String, Map<String?, Schedule?>>> {
        return withContext(dispatchers.ioDispatcher) {
            apiClient.runSchedules(id)
        }
    }

    override suspend fun rebootRouter(deviceId: String): Resource<Device> {
        return withContext(dispatchers.ioDispatcher) {
            apiClient.runRebootRouter()
        }
    }

    override suspend fun setRouterOnboarded(enabled: Boolean) =
        withContext(dispatchers.ioDispatcher) {
            apiClient.runSetRouterOnboarded()
        }


    override suspend fun toggleDeviceBan(device: com.meldalio.tworld.routersdkinterface.domain.model.Device, schedule: Schedule, isRemove: Boolean): Resource<Boolean> {
        return withContext(dispatchers.ioDispatcher) {
            apiClient.runToggleDeviceBan(device, isRemove)
        }
    }

    override suspend fun toggleSchedule(device: com.meldalio.tworld.routersdkinterface.domain.model.Device, schedule: Schedule, isEnabled: Boolean): Resource<Device?> {
        return withContext(dispatchers.ioDispatcher) {
            apiClient.runToggleSchedule(device, schedule, isEnabled)
        }
    }

    override suspend fun updateNetworks(
        devices: List<com.meldalio.tworld.routersdkinterface.domain.model.Device>,
        timeline: Network,
        operation: TimelineOperation,
        updatedDevicesList: String?,
    ): Resource<Network?> {
        return withContext(dispatchers.ioDispatcher) {
            apiClient.runUpdateNetworks(operation, timeline)
        }
    }

    override suspend fun updateSchedule(
        device: com.meldalio.tworld.routersdkinterface.domain.model.Device,
        schedule: Schedule,
        timeline: Timeline,
        operation: TimelineOperation,
    ): Resource<Device?> {
        return withContext(dispatchers.ioDispatcher) {
            apiClient.runUpdateSchedule(device, operation, schedule, timeline)
        }
    }


    /************** ACCOUNT *********************************/

    override suspend fun adminLogin(request: LocalLoginRequest?): Resource<String> {
        return withContext(dispatchers.ioDispatcher) {
            // A null request makes every field null, so the credentials branch runs with a null
            // username and password.
            val loginRequest = NokiaLoginRequest(
                username = request?.userName,
                password = request?.password,
                pin = request?.pin
            )
            // A given pin is validated; otherwise the credentials are used to log in.
            if (loginRequest.pin != null) {
                // The pin is sent as a string to the validate action of the pin endpoint.
                val res = apiWrapper {
                    apiClient.apiService.verifyPin(
                        "validate",
                        "pin", loginRequest.pin.toString()
                    )
                }
                when (res) {
                    is Resource.Error -> Resource.Error(
                        message = res.message
                    )

                    is Resource.NoInternetError -> Resource.NoInternetError()
                    is Resource.Success -> {
                        // Only a non-null result together with reason 0 is a success, and the
                        // result becomes the returned string. Any other reply becomes an Error
                        // with no message.
                        if (res.data?.result != null && res.data?.reason == 0) Resource.Success(
                            res.data?.result!!
                        )
                        else Resource.Error()
                    }
                }
            } else {
                // Without a pin, the credentials are posted and the router's cookie is what the
                // caller gets back.
                val res = apiWrapper { apiClient.adminLogin(loginRequest) }
                when (res) {
                    is Resource.Error -> Resource.Error(
                        message = res.message
                    )

                    is Resource.NoInternetError -> Resource.NoInternetError()
                    is Resource.Success -> {
                        // The cookie is turned into a string, and a missing cookie becomes an
                        // Error with no message.
                        if (res.data?.cookie != null) Resource.Success(res.data?.cookie.toString())
                        else Resource.Error()
                    }
                }
            }
        }
    }

    override suspend fun changeAdminCredentials(request: ChangeAdminCredentialsRequest) =
        withContext(dispatchers.ioDispatcher) {
            apiClient.runChangeAdminCredentials(request)
        }

    override suspend fun displayPin() =
        withContext(dispatchers.ioDispatcher) {
            apiClient.runDisplayPin()
        }

    override suspend fun resetRouter(): Resource<Unit> {
        // Success is reported without any call to the router.
        return Resource.Success(Unit)
    }


    /**
     * This is not a suspend function, so the credentials are saved on the caller's thread.
     */
    override fun authenticate(username: String, password: String): Resource<Unit> {
        return try {
            apiClient.saveCredentials(username, password)
            Resource.Success(Unit)
        } catch (e: Exception) {
            // Any exception from saving the credentials becomes an Error with no message, and the
            // exception is dropped.
            Resource.Error()
        }
    }

    private suspend fun updateSchedule(
        device: com.meldalio.tworld.routersdkinterface.domain.model.Device,
        operation: TimelineOperation,
        schedule: Schedule,
        timeline: Timeline
    ): Resource<Unit> {
        val response = apiWrapper { getParentalControlResponse() }
        if (response.hasData()) {
            val profile = findProfileByMac(
                device.address?.mac,
                response.data?.nokiaParentalControlList
            )
            var oid = profile.oid
            // clone profile
            if (profile.homeGroup == 1) {
                val addEmptyProfileResponse = apiWrapper {
                    getDeviceParentalResponse(device)
                }
                addEmptyProfileResponse.hasData()

                val listEmptyResponse = apiWrapper { newParentalControlResponse() }
                listEmptyResponse.hasData()
                val newDeviceOid =
                    getDeviceOidByMac(
                        device.address?.mac,
                        response.data?.nokiaParentalControlList
                    )
                val newProfile = findProfileByName(
                    device.address?.mac,
                    listEmptyResponse.data?.nokiaParentalControlList
                )
                oid = newProfile.oid

                // call Update API
                val addDeviceToProfileRequest = apiWrapper {
                    updateParentalResponse(
                        profile,
                        newProfile,
                        newDeviceOid
                    )
                }
                addDeviceToProfileRequest.hasData()
            }

            return when (operation) {
                TimelineOperation.ADD -> {
                    apiWrapper { addTimelineResponse(oid, timeline) }
                }
                TimelineOperation.MODIFY -> {
                    apiWrapper { modifyTimelineResponse(oid, timeline) }
                }
                TimelineOperation.DELETE -> {
                    apiWrapper { deleteTimelineResponse(oid, timeline) }
                }
                TimelineOperation.DISABLE_ALL -> {
                    // the result is the response of the last timeline
                    var lastResponse: Resource<*>? = null
                    schedule.timelines!!.forEach {
                        lastResponse = apiWrapper { disableTimelineResponse(oid, it) }
                    }
                    lastResponse
                }
                TimelineOperation.ENABLE_ALL -> {
                    var lastResponse: Resource<*>? = null
                    schedule.timelines!!.forEach {
                        lastResponse = apiWrapper { enableTimelineResponse(oid, it) }
                    }
                    lastResponse
                }
                else -> {
                    null
                }
            }?.let {
                if (it.hasData()) {
                    Resource.Success(data = Unit)
                } else {
                    Resource.Error(message = it.message)
                }
            } ?: Resource.Error(message = null)
        } else {
            return Resource.Error(message = response.message)
        }
    }
}
