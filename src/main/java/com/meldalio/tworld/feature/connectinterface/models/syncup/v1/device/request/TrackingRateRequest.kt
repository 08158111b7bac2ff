package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device.request

/**
 * Data Model that holds the tracking rate.
 *
 * @property affectedDeviceProfile Device profile to change [trackingMode] for. Currently, only [AffectedDeviceProfile.ALL].
 * @property duration Signifies for how long [trackingMode] should be active.
 * @property trackingMode Controller of tracking rate that can be either [TrackingMode.LIVE] or [TrackingMode.NORMAL].
 */
data class TrackingRateRequest(
    val affectedDeviceProfile: AffectedDeviceProfile = AffectedDeviceProfile.ALL,
    val duration: Int,
    val trackingMode: TrackingMode,
) {
    /**
     * Defining various tracking modes.
     **/
    enum class TrackingMode { LIVE, NORMAL }

    /**
     * Indicate which devices should be affected.
     **/
    enum class AffectedDeviceProfile { ALL }
}
