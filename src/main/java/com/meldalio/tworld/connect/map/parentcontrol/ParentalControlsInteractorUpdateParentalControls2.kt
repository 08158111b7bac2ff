package com.meldalio.tworld.connect.map.parentcontrol

import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.ParentalControlSettings
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import kotlinx.coroutines.withContext

/**
 * Updates the parental control settings for a specific Kids Watch device using its `thingId`.
 *
 * This suspend function performs an asynchronous update operation via the repository layer.
 * The submitted [parentalControlSettings] object contains all parental control configurations
 * that should be applied to the device.
 *
 * @param thingId A unique identifier for the Kids Watch device whose parental controls are being updated.
 * @param parentalControlSettings The new set of parental control settings to be applied.
 * @return a [NetworkResult] containing a [BaseResponse] wrapping the updated [ParentalControlSettings].
 */
suspend fun ParentalControlsInteractor.updateParentalControls(
    thingId: String,
    parentalControlSettings: ParentalControlSettings
)
        : NetworkResult<BaseResponse<ParentalControlSettings>> {
    // Runs the repository call on the io dispatcher whatever the caller's context. The caller
    // suspends until it completes, and cancelling the caller cancels the call. The settings object
    // is passed on as given.
    return withContext(coroutineDispatcher.ioDispatcher) {
        kidsWatchRepository.updateParentalControls(thingId = thingId, parentalControlSettings = parentalControlSettings)
    }
}
