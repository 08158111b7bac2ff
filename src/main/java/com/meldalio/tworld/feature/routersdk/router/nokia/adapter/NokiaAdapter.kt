/*
 * Adapts a Nokia router's local API to the shared router interface of LocalRouterBaseAdapter.
 * Operations either call a resource helper or wrap a request in apiWrapper, then check the
 * returned Resource with hasData and map the payload to domain models, or return an error carrying
 * the wrapper's message. Most overrides switch to the IO dispatcher with withContext first;
 * getRouterOnboardingStatus, resetAdminCredentials and authenticate do not. Every schedule change
 * goes through the private updateSchedule, which reads the parental-control profile list and
 * locates the device's profile with the MAC lookup helpers. It may move the device into a new
 * profile first, then sends the timeline calls with that profile's Oid.
 */
package com.meldalio.tworld.feature.routersdk.router.nokia.adapter

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.routersdk.base.LocalRouterBaseAdapter
import com.meldalio.tworld.feature.routersdk.router.hsi.data.model.change_reset_password.ChangeAdminCredentialsRequest
import com.meldalio.tworld.feature.routersdk.router.nokia.data.api.NokiaLocalAPIClient
import com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper.mapToRouter
import com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper.toNetworkTelemetry
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.LocalRouterInfoResponse
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper.toNetworks
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.NokiaLoginRequest
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.NokiaLoginResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.VerifyPinResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.changeAdminCredentialsResource
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.displayPinResource
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.login.getDeviceByMacIdResource
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_conf.NetworkConfiguration
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.network_telemetry.CellStatusResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.GetInternetDisablementSchedulesResponse
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.router_info.LocalRouterOnboardingStatus
import com.meldalio.tworld.routersdkinterface.domain.model.Device
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.NPCProfileList
import com.meldalio.tworld.feature.routersdk.router.nokia.data.model.schedules.NokiaParentalControlList
import com.meldalio.tworld.feature.routersdk.router.nokia.utils.apiWrapper
import com.meldalio.tworld.routersdkinterface.domain.model.LocalLoginRequest
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.domain.model.NetworkTelemetry
import com.meldalio.tworld.routersdkinterface.domain.model.Schedule
import com.meldalio.tworld.routersdkinterface.domain.model.Timeline
import com.meldalio.tworld.routersdkinterface.domain.model.TimelineOperation
import com.meldalio.tworld.twcoreinterface.data.Resource

import java.time.DayOfWeek
import kotlin.jvm.internal.Ref

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

/**
 * apiClient serves direct API service calls, the credential login and credential storage;
 * dispatchers supplies the IO dispatcher used by most operations.
 */
class NokiaAdapter(
    val apiClient: NokiaLocalAPIClient,
    private val dispatchers: StandardDispatchers,
) : LocalRouterBaseAdapter() {

    // The router numbers Sunday as 0; the other days keep their ISO value.
    internal fun dayOfWeekNumbers(days: List<DayOfWeek>?): ArrayList<Int> {
        // Example: [MONDAY, SUNDAY, FRIDAY] becomes [1, 0, 5]; order and duplicates are kept, and
        // null days give an empty list.
        val list = ArrayList<Int>()
        days?.forEach {
            if (it == DayOfWeek.SUNDAY) list.add(0)
            else list.add(it.value)
        }
        return list
    }

    /**
     * Walks groups, then profiles, then devices, and returns the Oid of the first device whose
     * MACAddress equals the argument. A null data list, profile list or device list throws
     * NullPointerException through !!. A null macAddress matches a device whose MACAddress is
     * null.
     */
    internal fun getDeviceOidByMac(macAddress: String?, data: List<NokiaParentalControlList>?): Int {
        data!!.forEach { parentalControlList ->
            parentalControlList.NPCProfileList!!.forEach { npcProfileList ->
                npcProfileList.Device!!.forEach { device ->
                    if (device.MACAddress == macAddress) {
                        return device.Oid
                    }
                }
            }
        }
        // 0 is returned when no device has the given MAC address.
        return 0
    }

    // Falls back to the first profile when no profile holds the device.
    internal fun findProfileByMac(macAddress: String?, data: List<NokiaParentalControlList>?): NPCProfileList {
        // Same traversal as getDeviceOidByMac, but returns the profile holding the first matching
        // device; null lists throw through !! in the same way.
        data!!.forEach { parentalControlList ->
            parentalControlList.NPCProfileList!!.forEach { npcProfileList ->
                npcProfileList.Device!!.forEach { device ->
                    if (device.MACAddress == macAddress) {
                        return npcProfileList
                    }
                }
            }
        }
        // The fallback throws IndexOutOfBoundsException if data or its first profile list is
        // empty, and NullPointerException if that first profile list is null.
        return data[0].NPCProfileList?.get(0)!!
    }

    // Falls back to the first profile when no profile has the name.
    internal fun findProfileByName(macAddress: String?, data: List<NokiaParentalControlList>?): NPCProfileList {
        // The argument is compared with each profile's Name, not with a device MAC. Device lists
        // are not read, so a null Device list does not throw here.
        data!!.forEach { parentalControlList ->
            parentalControlList.NPCProfileList!!.forEach { npcProfileList ->
                if (npcProfileList.Name == macAddress) {
                    return npcProfileList
                }
            }
        }
        // Same fallback and same exceptions as in findProfileByMac.
        return data[0].NPCProfileList?.get(0)!!
    }


    /************** ROUTER *********************************/

    override suspend fun getDeviceByMacId(macId: String): Resource<Device> {
        // The lookup runs on the IO dispatcher, and the helper's Resource is returned unchanged.
        return withContext(dispatchers.ioDispatcher) {
            getDeviceByMacIdResource(macId)
        }
    }

    override suspend fun getNetworks(refresh: Boolean): Resource<List<Network>> {
        return withContext(dispatchers.ioDispatcher) {
            val response = apiWrapper { getNetworkConfiguration() }
            // The payload is cast to NetworkConfiguration before mapping, so only a result that
            // has data reaches the cast.
            if (response.hasData()) Resource.Success((response.data as NetworkConfiguration).toNetworks())
            else Resource.Error(response.message)
        }
    }

    override suspend fun getNetworkTelemetry(refresh: Boolean) =
        withContext(dispatchers.ioDispatcher) {
            val response = apiWrapper { getNetworkTelemetryResponse() }
            // Same pattern as getNetworks, with the payload read as CellStatusResponse and mapped
            // to telemetry.
            if (response.hasData()) Resource.Success<NetworkTelemetry>((response.data as CellStatusResponse).toNetworkTelemetry())
            else Resource.Error(response.message)
        }

    override suspend fun getDevices(refresh: Boolean): Resource<List<Device>> {
        return withContext(dispatchers.ioDispatcher) {
            getDevicesData()
        }
    }

    override suspend fun getRouterInfo(refresh: Boolean) =
        withContext(dispatchers.ioDispatcher) {
            // fetchRouterInfo receives this coroutine scope, so any children it starts in it run
            // on the IO dispatcher and finish before withContext returns.
            fetchRouterInfo(this)
        }

    override suspend fun getRouterInfoWithoutTelemetry(): Resource<Router> =
        withContext(dispatchers.ioDispatcher) {
            // Both requests start at once as children of the withContext scope. awaitAll returns
            // their results in list order, so index 0 is router info and index 1 is onboarding
            // status.
            val responses = listOf(
                async { apiWrapper { apiClient.getApiService().getRouterInfo() } },
                async { apiWrapper { apiClient.getApiService().getOnboardingStatus() } }
            ).awaitAll()
            val routerInfoResult = responses[0]
            val routerStatusResult = responses[1]
            // Only a router-info failure ends the call. A failed onboarding request leaves its
            // data null, so isMobile is simply false.
            if (!routerInfoResult.hasData()) return@withContext Resource.Error(routerInfoResult.message)

            // Cell and SIM status are passed as errors, so the mapper gets no telemetry. isMobile
            // is true only for onboardState 3.
            val router = (routerInfoResult.data as LocalRouterInfoResponse)
                .mapToRouter(
                    cellStatusResource = Resource.Error<Any>(),
                    simStatusResource = Resource.Error<Any>(),
                    isMobile = ((routerStatusResult.data as LocalRouterOnboardingStatus?)?.onboardState == 3),
                    timeZone = null,
                    lastSyncTime = null
                )

            Resource.Success(router)
        }

    override suspend fun getRouterOnboardingStatus(): Resource<Boolean> {
        // There is no dispatcher switch here, so the request runs on the caller's dispatcher.
        val response = apiWrapper { getRouterOnboardingStatusResponse() }
        return if (response.hasData()) {
            // Onboarded means onboardState is exactly 3. Null data or any other state gives
            // Success(false); for example, onboardState 2 yields false.
            val data = response.data as LocalRouterOnboardingStatus?
            Resource.Success(data != null && data.onboardState != null && data.onboardState == 3)
        } else {
            Resource.Error(response.message)
        }
    }


    override suspend fun getSchedules(ids: List<String>): Resource<List<Schedule>> {
        return withContext(dispatchers.ioDispatcher) {
            getSchedulesResource(ids)
        }
    }

    override suspend fun rebootRouter(routerId: String): Resource<String> {
        return withContext(dispatchers.ioDispatcher) {
            rebootRouterResource()
        }
    }

    override suspend fun setRouterOnboarded(onboarded: Boolean) =
        withContext(dispatchers.ioDispatcher) {
            setRouterOnboardedResource()
        }


    override suspend fun toggleDeviceBan(device: com.meldalio.tworld.routersdkinterface.domain.model.Device, schedule: Schedule, ban: Boolean): Resource<Unit> {
        return withContext(dispatchers.ioDispatcher) {
            // The two-argument call cannot resolve to this three-parameter override, so it reaches
            // another overload rather than recursing. The schedule argument is not passed on.
            toggleDeviceBan(device, ban)
        }
    }

    override suspend fun toggleSchedule(device: com.meldalio.tworld.routersdkinterface.domain.model.Device, schedule: Schedule, enable: Boolean): Resource<Unit> {
        return withContext(dispatchers.ioDispatcher) {
            // The copy leaves the caller's schedule unchanged. ENABLE_ALL and DISABLE_ALL resend
            // every timeline of the schedule, which is why the timeline argument can be null.
            val modifiedSchedule = schedule.copy(isEnabled = enable)
            updateSchedule(
                device,
                if (enable) TimelineOperation.ENABLE_ALL else TimelineOperation.DISABLE_ALL,
                modifiedSchedule,
                null
            )
        }
    }

    override suspend fun updateNetworks(
        networks: List<Network>,
        network: Network?,
        operation: TimelineOperation?,
        transactionId: String?,
    ): Resource<String> {
        return withContext(dispatchers.ioDispatcher) {
            // Builds an UpdateNetworks object from the operation, this adapter and the single
            // network, invokes it at once and returns its result; only those three values reach
            // it.
            UpdateNetworks(operation, this@NokiaAdapter, network)()
        }
    }

    override suspend fun updateSchedule(
        device: com.meldalio.tworld.routersdkinterface.domain.model.Device,
        schedule: Schedule,
        timeline: Timeline,
        operation: TimelineOperation,
    ): Resource<Unit> {
        return withContext(dispatchers.ioDispatcher) {
            // Reorders the arguments for the private updateSchedule, which takes the operation
            // before the schedule.
            updateSchedule(device, operation, schedule, timeline)
        }
    }


    /************** ACCOUNT *********************************/

    override suspend fun adminLogin(request: LocalLoginRequest?): Resource<String> {
        return withContext(dispatchers.ioDispatcher) {
            // A null request gives a login request with every field null, which takes the
            // credential branch.
            val loginRequest = NokiaLoginRequest(
                username = request?.userName,
                password = request?.password,
                pin = request?.pin
            )
            // A given pin is validated; otherwise the credentials are used to log in.
            if (loginRequest.pin != null) {
                // The PIN is sent in its string form together with the fixed action and field
                // values.
                val res = apiWrapper {
                    apiClient.getApiService().verifyPin(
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
                        // Success needs a non-null result and reason 0, and the result itself is
                        // returned. Any other verify response becomes an error without a message.
                        val verifyPinResponse = res.data as VerifyPinResponse?
                        if (verifyPinResponse?.result != null && verifyPinResponse.reason == 0) Resource.Success(
                            verifyPinResponse.result
                        )
                        else Resource.Error()
                    }
                }
            } else {
                // Errors and missing connectivity from the login are passed on with the same
                // Resource kind.
                val res = apiWrapper { apiClient.adminLogin(loginRequest) }
                when (res) {
                    is Resource.Error -> Resource.Error(
                        message = res.message
                    )

                    is Resource.NoInternetError -> Resource.NoInternetError()
                    is Resource.Success -> {
                        // The cookie's string form is the login result; a missing cookie gives an
                        // error without a message.
                        val cookie = (res.data as NokiaLoginResponse?)?.cookie
                        if (cookie != null) Resource.Success(cookie.toString())
                        else Resource.Error()
                    }
                }
            }
        }
    }

    override suspend fun changeAdminCredentials(request: ChangeAdminCredentialsRequest) =
        withContext(dispatchers.ioDispatcher) {
            changeAdminCredentialsResource(request)
        }

    override suspend fun displayPin() =
        withContext(dispatchers.ioDispatcher) {
            displayPinResource()
        }

    override suspend fun resetAdminCredentials(): Resource<Unit> {
        // Reports success without contacting the router.
        return Resource.Success(Unit)
    }


    override fun authenticate(username: String, password: String): Resource<Unit> {
        return try {
            // Any exception while saving is turned into an error without a message. This method is
            // not suspending and does not switch dispatcher.
            apiClient.saveCredentials(username, password)
            Resource.Success(Unit)
        } catch (e: Exception) {
            Resource.Error()
        }
    }

    /**
     * Returns Success(Unit) only when the final call has data. Every failure becomes
     * Resource.Error carrying the failing response's message, or a null message when there is no
     * response to report.
     */
    private suspend fun updateSchedule(
        device: com.meldalio.tworld.routersdkinterface.domain.model.Device,
        operation: TimelineOperation,
        schedule: Schedule,
        timeline: Timeline?
    ): Resource<Unit> {
        val response = apiWrapper { getParentalControlResponse() }
        if (response.hasData()) {
            val parentalControlList = (response.data as GetInternetDisablementSchedulesResponse?)?.NokiaParentalControlList
            // If no profile holds the device, the first profile is used.
            val profile = findProfileByMac(
                device.address?.mac,
                parentalControlList
            )
            var oid = profile.Oid
            // clone profile
            if (profile.HomeGroup == 1) {
                val addEmptyProfileResponse = apiWrapper {
                    setDeviceProfileInternetControl(device)
                }
                if (!addEmptyProfileResponse.hasData()) return Resource.Error(message = addEmptyProfileResponse.message)

                val listEmptyResponse = apiWrapper { newParentalControlResponse() }
                if (!listEmptyResponse.hasData()) return Resource.Error(message = listEmptyResponse.message)
                // The device Oid is read from the list fetched before the new profile was added.
                // If no profile holds the device, this gives 0.
                val newDeviceOid =
                    getDeviceOidByMac(
                        device.address?.mac,
                        parentalControlList
                    )
                // The new profile is picked from the refreshed list by a Name equal to the device
                // MAC, falling back to that list's first profile.
                val newProfile = findProfileByName(
                    device.address?.mac,
                    (listEmptyResponse.data as GetInternetDisablementSchedulesResponse?)?.NokiaParentalControlList
                )
                oid = newProfile.Oid

                // call Update API
                val addDeviceToProfileRequest = apiWrapper {
                    moveDeviceToProfile(
                        profile,
                        newProfile,
                        newDeviceOid
                    )
                }
                if (!addDeviceToProfileRequest.hasData()) return Resource.Error(message = addDeviceToProfileRequest.message)
            }

            return when (operation) {
                TimelineOperation.ADD -> {
                    // Each call gets a fresh IntRef holding oid, so a change one call makes to its
                    // holder reaches neither oid nor any other call.
                    apiWrapper { UpdateScheduleBasicCall(this, Ref.IntRef().apply { element = oid }, timeline)() }
                }
                TimelineOperation.MODIFY -> {
                    apiWrapper { UpdateScheduleWithIdCall(this, Ref.IntRef().apply { element = oid }, timeline)() }
                }
                TimelineOperation.DELETE -> {
                    apiWrapper { DeleteScheduleCall(this, Ref.IntRef().apply { element = oid }, timeline)() }
                }
                TimelineOperation.DISABLE_ALL -> {
                    // the result is the first failed response, else the response of the last timeline
                    var lastResponse: Resource<*>? = null
                    // Every timeline is sent even after a failure. For responses ok, fail, ok the
                    // result is the failed response. An empty timeline list leaves lastResponse
                    // null, which ends as an error with a null message; null timelines throw
                    // through !!.
                    schedule.timelines!!.forEach {
                        val timelineResponse = apiWrapper { updateScheduleProfile0(Ref.IntRef().apply { element = oid }, it) }
                        // lastResponse is replaced only while it is null or has data, so once a
                        // failure is stored it stays.
                        if (lastResponse?.hasData() != false) lastResponse = timelineResponse
                    }
                    lastResponse
                }
                TimelineOperation.ENABLE_ALL -> {
                    var lastResponse: Resource<*>? = null
                    // Same rule as DISABLE_ALL, using the enabling call for each timeline.
                    schedule.timelines!!.forEach {
                        val timelineResponse = apiWrapper { updateScheduleProfile1(Ref.IntRef().apply { element = oid }, it) }
                        if (lastResponse?.hasData() != false) lastResponse = timelineResponse
                    }
                    lastResponse
                }
                else -> {
                    // Any other operation sends nothing and ends as an error with a null message.
                    null
                }
            }?.let {
                // Only hasData decides the outcome; the payload of the final response is
                // discarded.
                if (it.hasData()) {
                    Resource.Success(data = Unit)
                } else {
                    Resource.Error(message = it.message)
                }
            } ?: Resource.Error(message = null)
        } else {
            // The profile list could not be read, so no change is sent.
            return Resource.Error(message = response.message)
        }
    }
}
