package com.meldalio.tworld.connect.map.parentcontrol

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.ParentalControlSettings
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import kotlinx.coroutines.withContext

/**
 * Fetches the current parental control settings for a specific Kids Watch device using its `thingId`.
 *
 * This suspend function interacts with the repository layer to retrieve the current configuration and status
 * of parental controls. Data fetching is performed asynchronously.
 *
 * @param thingId A unique identifier for the Kids Watch device whose parental control settings are being queried.
 * @return a [NetworkResult] containing a [BaseResponse] wrapping the current [ParentalControlSettings] for the specified device.
 */
suspend fun ParentalControlsInteractor.getParentalControls(thingId: String)
        : NetworkResult<BaseResponse<ParentalControlSettings>> {
    // Runs the repository call on the io dispatcher whatever context the caller is in; the caller
    // suspends until it finishes and gets the result unchanged.
    return withContext(coroutineDispatcher.ioDispatcher) {
        kidsWatchRepository.fetchPresetMessages(thingId = thingId)
    }
}
