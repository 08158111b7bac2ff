/*
 * Runs device, location, NBL line, watch list and group requests off the caller's thread. Each
 * suspend method uses withContext to switch to the injected IO dispatcher, makes a single call on
 * one of the injected repositories, and returns that call's result unchanged. The class keeps no
 * state besides its constructor dependencies, so the methods can be called in any order or
 * concurrently. Callers suspend until the repository call finishes, and any exception it throws
 * reaches them.
 */
package com.meldalio.tworld.connect.map

import com.meldalio.tworld.commonutil.StandardDispatchers
import com.meldalio.tworld.feature.connectinterface.models.core.group.PostCreateGroupRequest
import com.meldalio.tworld.feature.connectinterface.models.nbl.PostNBLLineRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.UpdateTrackerTrackingRateRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.UpdateHardwareEnabledRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.UpdateTrackingRateRequest
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.feature.connectinterface.repository.IDriveRepository
import com.meldalio.tworld.feature.connectinterface.repository.IKidsWatchRepository
import com.meldalio.tworld.feature.connectinterface.repository.ITrackerRepository

import kotlinx.coroutines.withContext

import okhttp3.RequestBody
import javax.inject.Inject

/**
 * All dependencies come through constructor injection, so tests can pass fake repositories and a
 * test dispatcher.
 */
class ConnectMapInteractor @Inject constructor(
    val connectRepository: IConnectRepository,
    val kidsWatchRepository: IKidsWatchRepository,
    val trackerRepository: ITrackerRepository,
    val driveRepository: IDriveRepository,
    val coroutineDispatcher: StandardDispatchers
) {

    /**
     * This forwards an already-built OkHttp RequestBody to uploadImage, while configureNBLLinesNew
     * sends a typed request to postNblLine.
     */
    suspend fun configureNBLLines(postNBLLinesRequest: RequestBody) = withContext(coroutineDispatcher.ioDispatcher) {
        connectRepository.uploadImage(postNBLLinesRequest)
    }

    suspend fun configureNBLLinesNew(postNBLLinesRequest: PostNBLLineRequest) = withContext(coroutineDispatcher.ioDispatcher) {
        connectRepository.postNblLine(postNBLLinesRequest)
    }

    suspend fun enableLiveTracking(
        deviceId: String,
        updateTrackingRateRequest: UpdateTrackingRateRequest
    ) = withContext(coroutineDispatcher.ioDispatcher) {
        // The device id and rate request go to the kids-watch repository. The tracker variant
        // below uses the tracker repository instead.
        kidsWatchRepository.updateTrackingRate(deviceId, updateTrackingRateRequest)
    }

    suspend fun enableSchoolMode(
        deviceId: String,
        updateHardwareEnabledRequest: UpdateHardwareEnabledRequest
    ) = withContext(coroutineDispatcher.ioDispatcher) {
        connectRepository.updateHardwareEnabled(deviceId, updateHardwareEnabledRequest)
    }

    suspend fun enableTrackerLiveTracking(
        deviceId: String,
        updateTrackerTrackingRateRequest: UpdateTrackerTrackingRateRequest
    ) = withContext(coroutineDispatcher.ioDispatcher) {
        // The named argument maps this method's deviceId onto the repository's uid parameter.
        trackerRepository.updateTrackerRate(uid = deviceId, updateTrackerTrackingRateRequest = updateTrackerTrackingRateRequest)
    }

    suspend fun getAllKids() = withContext(coroutineDispatcher.ioDispatcher) {
        kidsWatchRepository.fetchWatchList()
    }

    suspend fun getDashboardCombined(
        lat: Double,
        long: Double,
        showAll: Boolean,
    ) = withContext(coroutineDispatcher.ioDispatcher) {
        // The showAll flag is passed on as isAllDevices. Whatever saveLocation returns becomes
        // this method's result.
        connectRepository.saveLocation(
            latitude = lat,
            longitude = long,
            isAllDevices = showAll
        )
    }

    suspend fun getKidsWatchDetails(watchId: String) = withContext(coroutineDispatcher.ioDispatcher) {
        connectRepository.getThingsDetails(watchId)
    }

    suspend fun getNBLLinesNew() = withContext(coroutineDispatcher.ioDispatcher) {
        // The profile id literal is the same one postNewGroup sends. If it changes here, change it
        // there too, or reads and group creation will target different profiles.
        connectRepository.getNblLine(profileId = "00000000-0000-4000-8000-000000000001")
    }

    suspend fun postNewGroup(data: PostCreateGroupRequest) = withContext(coroutineDispatcher.ioDispatcher) {
        connectRepository.postGroupCreate(profileId = "00000000-0000-4000-8000-000000000001", data)
    }
}
