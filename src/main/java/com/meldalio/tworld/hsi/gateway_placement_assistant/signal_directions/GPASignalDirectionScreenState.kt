/*
 * Holds the signal-direction screen's UI state as immutable values, so any change means a new
 * instance.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

/**
 * Every field has a default. With no arguments the position is (0.0, 0.0), the arrow is UP,
 * auto-location is on, the tower is "N", isEnabled is true and every other flag is false.
 */
data class GPASignalDirectionScreenState(
    val userLatLong: Pair<Double, Double> = Pair(0.0, 0.0),
    val isCameraModeSelected: Boolean = false,
    val lottieArrowDirection: LottieArrowDirection = LottieArrowDirection.UP,
    val shouldShowTextNearSignalDirection: Boolean = false,
    val isNoCompassDialogVisible: Boolean = false,
    val isNoCameraDialogVisible: Boolean = false,
    val isNoAccelerometerDialogVisible: Boolean = false,
    val isCompassAccuracyBottomSheetVisible: Boolean = false,
    val isFromAutoLocationFlow: Boolean = true,
    val towerDirection: String = "N",
    val isFromFTSFlow: Boolean = false,
    val isEnabled: Boolean = true
)
