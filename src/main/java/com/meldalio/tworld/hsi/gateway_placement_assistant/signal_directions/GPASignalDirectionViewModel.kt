/*
 * Drives the signal-direction screen of the gateway placement flow: it seeds screen state from the
 * delegate's position and flags, then turns each UI event into analytics, state changes or
 * navigation. Switching to camera mode first checks the compass, camera and accelerometer in that
 * order, then starts both sensors and launches two coroutines. One coroutine turns orientation
 * readings into an arrow hint and the other turns compass accuracy into a calibration-sheet flag.
 * Switching back to map mode, choosing the map from the calibration sheet, or clearing the view
 * model stops the sensors, so start and stop must stay paired.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import androidx.navigation.navOptions
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_data.GPADelegate
import com.meldalio.tworld.hsi.gateway_placement_assistant.gpa_navigation.GPARoutes
import com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor.DeviceCompassDirection
import com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor.CompassAccuracy
import com.meldalio.tworld.hsi.gateway_placement_assistant.orientation_sensor.TWDeviceOrientationHelper
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * The delegate is read each time it is needed rather than cached, so its current isActive,
 * isSelected and position values decide navigation and the target direction at the moment of each
 * event.
 */
@HiltViewModel
class GPASignalDirectionViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val gpaDelegate: GPADelegate,
    private val navigationManager: NavigationManager,
    private val orientationHelper: TWDeviceOrientationHelper,
) : HSIBaseViewModel<GPASignalDirectionEvent, GPASignalDirectionScreenState>(
    hsiAnalyticsHelper,
    "Signal Direction Results",
    "Network Management",
    true
) {

    /**
     * Holds the orientation collector so map mode can cancel it; a new camera-mode entry
     * overwrites the reference with a fresh job.
     */
    private var orientationJob: Job? = null
    /**
     * Holds the compass-accuracy collector for the same cancel-on-map-mode purpose as
     * orientationJob.
     */
    private var accuracyJob: Job? = null

    init {
        // getPosition() is called three times here: its first two parts form the user's
        // coordinates and the third, a direction name, becomes towerDirection.
        updateState {
            GPASignalDirectionScreenState(
                isEnabled = gpaDelegate.isEnabled,
                userLatLong = Pair(gpaDelegate.getPosition().first, gpaDelegate.getPosition().second),
                towerDirection = gpaDelegate.getPosition().third,
                isFromAutoLocationFlow = gpaDelegate.isActive
            )
        }

        // Fires once per view model instance, so the screen-view event is not repeated when the
        // user toggles modes.
        trackEvent(
            "Gateway Assistant-Signal Results Found",
            "Screen",
            "Signal Direction"
        )
    }

    override fun onEvent(event: GPASignalDirectionEvent) {
        when (event) {
            GPASignalDirectionEvent.OnNextPressed -> {
                trackEvent(
                    "Gateway Assistant-Signal Results Found Got It",
                    "Button Click",
                    "Signal Direction"
                )
                // The same button leads to different next steps depending on the delegate's
                // isActive flag, which also seeds isFromAutoLocationFlow in the initial state.
                if (gpaDelegate.isActive) {
                    navigationManager.navigateToRoute("fts_lets_connect_to_gateway")
                } else {
                    navigationManager.navigateToRoute(GPARoutes.UNPLUG_GATEWAY.route)
                }
            }

            GPASignalDirectionEvent.OnModeToggled -> {
                // The toggle direction comes from the current state, so a map-mode screen enters
                // camera mode and a camera-mode screen returns to map mode.
                if (!state.value.isCameraModeSelected) {
                    trackEvent(
                        "Gateway Assistant-Signal Results Found Camera",
                        "Button Click",
                        "Signal Direction Camera"
                    )
                    // scenario - Compass sensors are not available on device
                    if (!orientationHelper.magnetometerSensor.isAvailable())
                        // Only the first missing capability opens its dialog, and camera mode
                        // stays off, so no sensors are started and no jobs are launched.
                        updateState { it.copy(isNoCompassDialogVisible = true) }

                    // scenario - Camera is not available on device
                    else if (!orientationHelper.context.packageManager
                            .hasSystemFeature(PackageManager.FEATURE_CAMERA)
                    )
                        updateState { it.copy(isNoCameraDialogVisible = true) }


                    // scenario - accelerometer is not available on device
                    else if (!orientationHelper.accelerometerSensor.isAvailable())
                        updateState { it.copy(isNoAccelerometerDialogVisible = true) }

                    else {
                        trackEvent(
                            "Gateway Assistant-Signal Results Ongoing Camera Mode",
                            "Screen",
                            "Signal Direction",
                            eventCategory = "Camera Signal Direction Results"
                        )
                        // The mode flag is set before the sensors start, so the UI can switch to
                        // the camera view while the first readings are still arriving.
                        updateState { it.copy(isCameraModeSelected = true) }

                        // start listening accelerometer and magnetometer sensors
                        orientationHelper.accelerometerSensor.startListening()
                        orientationHelper.magnetometerSensor.startListening()

                        // request the TWHelper class for orientation Data and tilt status
                        orientationJob = viewModelScope.launch {
                            // Each orientation reading is reduced to an arrow hint plus a text
                            // flag, and the target direction is re-read from the delegate on every
                            // emission. enumValueOf throws IllegalArgumentException if that stored
                            // name matches no DeviceCompassDirection constant.
                            orientationHelper.getOrientationValues()
                                .map { deviceOrientationData ->
                                    // direction the device is currently facing
                                    val arrowDirection =
                                        deviceOrientationData.compassDirection

                                    val userSelectedDirection =
                                        gpaDelegate.getPosition().third.run {
                                            enumValueOf<DeviceCompassDirection>(
                                                this
                                            )
                                        }

                                    val deviceInclinationAngle =
                                        deviceOrientationData.inclinationAngleWRTGround

                                    // the device tilt is checked first, then the facing direction
                                    // is compared with the direction of the selected spot
                                    val lottieArrowDirection: LottieArrowDirection
                                    // Both values are set in every branch, with tilt checked
                                    // before heading. For example, an inclination of 120 gives UP
                                    // and 50 gives DOWN whatever the heading, and only angles from
                                    // 65 to 115 inclusive reach the direction comparison.
                                    val shouldShowTextAboveSignal =
                                        if (deviceInclinationAngle > 115) {
                                            lottieArrowDirection = LottieArrowDirection.UP
                                            false
                                        } else if (deviceInclinationAngle < 65) {
                                            lottieArrowDirection = LottieArrowDirection.DOWN
                                            false
                                        } else if (arrowDirection == userSelectedDirection) {
                                            lottieArrowDirection = LottieArrowDirection.MATCH
                                            false
                                        } else if (abs(
                                                arrowDirection.ordinal - userSelectedDirection.ordinal
                                            ) == 4
                                        ) {
                                            // The ordinals are treated as positions on a ring of
                                            // eight, so a difference of 4 means the target is
                                            // directly behind the user. Turning either way is
                                            // equally long there, and RIGHT is chosen; this case
                                            // also prevents a tie in the branch below.
                                            lottieArrowDirection = LottieArrowDirection.RIGHT
                                            false
                                        } else {
                                            // if not ahead of me, turn left or right, what's shorter?
                                            val rightSteps =
                                                (userSelectedDirection.ordinal - arrowDirection.ordinal + 8) % 8
                                            // Both step counts are distances around the ring of
                                            // eight. For example, facing ordinal 7 with target 0
                                            // gives rightSteps (0-7+8)%8 = 1 and leftSteps 7, so
                                            // the result is RIGHT with the text shown. Facing 1
                                            // with target 3 gives 2 against 6, so the result is
                                            // RIGHT with no text.
                                            val leftSteps =
                                                (arrowDirection.ordinal - userSelectedDirection.ordinal + 8) % 8

                                            // The text near the signal shows only when the
                                            // selected direction is one step away.
                                            if (rightSteps < leftSteps) {
                                                // Because opposite directions were handled above,
                                                // rightSteps and leftSteps can no longer be equal,
                                                // so the else branch always means left is shorter.
                                                lottieArrowDirection = LottieArrowDirection.RIGHT
                                                (rightSteps == 1)
                                            } else {
                                                lottieArrowDirection = LottieArrowDirection.LEFT
                                                (leftSteps == 1)
                                            }
                                        }

                                    // return the pair
                                    Pair(
                                        lottieArrowDirection, shouldShowTextAboveSignal
                                    )
                                }.distinctUntilChanged()
                                .collect { (lottieArrowDirection, shouldShowTextAboveSignal) ->
                                    if (lottieArrowDirection == LottieArrowDirection.MATCH) {
                                        // distinctUntilChanged sits upstream, so this event fires
                                        // when the hint changes to MATCH, not on every sensor
                                        // reading while the user holds still.
                                        trackEvent(
                                            "Gateway Assistant-Gateway Spot Confirmed",
                                            "Screen",
                                            "Good Spot",
                                            eventCategory = "Camera Signal Direction Results"
                                        )
                                    }
                                    // This also fires for the directly-behind case, since that
                                    // case is mapped to RIGHT as well.
                                    if (lottieArrowDirection == LottieArrowDirection.RIGHT) {
                                        trackEvent(
                                            "Gateway Assistant-Signal Results Ongoing Camera Mode",
                                            "Screen",
                                            "Good Spot",
                                            eventCategory = "Camera Signal Direction Results"
                                        )
                                    }

                                    // Only the arrow and text fields change here; all other screen
                                    // state, including dialog flags, is kept as it is.
                                    updateState {
                                        it.copy(
                                            lottieArrowDirection = lottieArrowDirection,
                                            shouldShowTextNearSignalDirection = shouldShowTextAboveSignal
                                        )
                                    }
                                }
                        }

                        accuracyJob = viewModelScope.launch {
                            // HAYWIRE, UNRELIABLE and LOW map to true and every other accuracy
                            // value maps to false. After distinctUntilChanged, only a change
                            // between good and bad reaches the collector.
                            orientationHelper.getMagnetometerAccuracyAsFlow()
                                .map { compassAccuracy ->
                                    // instead of sending the accuracy information, we can send the boolean
                                    compassAccuracy in listOf(
                                        CompassAccuracy.HAYWIRE,
                                        CompassAccuracy.UNRELIABLE,
                                        CompassAccuracy.LOW,
                                    )
                                }
                                .distinctUntilChanged()
                                .collect { shouldShowBottomSheet ->
                                    if (shouldShowBottomSheet) {
                                        // Tracked only when accuracy becomes bad, not when it
                                        // recovers.
                                        trackEvent(
                                            "Gateway Assistant-Calibrate Compass",
                                            "Screen",
                                            "Signal Direction",
                                            eventCategory = "Lets Calibrate Your Compass"
                                        )
                                    }
                                    // The sheet's visibility follows the flag both ways, so it
                                    // hides again once accuracy recovers even if the user never
                                    // acts on it.
                                    updateState {
                                        // scenario - compass accuracy is bad
                                        it.copy(isCompassAccuracyBottomSheetVisible = shouldShowBottomSheet)
                                    }
                                }
                        }
                    }
                } else {
                    trackEvent(
                        "Gateway Assistant-Signal Results Found Map",
                        "Button Click",
                        "Signal Direction Map"
                    )
                    // Stopping the sensors and cancelling both jobs mirrors the camera-mode setup;
                    // the safe calls make cancelling a no-op if a job was never launched.
                    updateState { it.copy(isCameraModeSelected = false) }
                    // Stopping here matters because the collectors are cancelled separately and
                    // the sensors would otherwise keep listening while in map mode.
                    orientationHelper.accelerometerSensor.stopListening()
                    orientationHelper.magnetometerSensor.stopListening()
                    orientationJob?.cancel()
                    accuracyJob?.cancel()
                }
            }

            // Closing the dialog only hides it; camera mode stays off, so the user remains in map
            // mode.
            GPASignalDirectionEvent.OnNoCompassDialogAction -> updateState {
                it.copy(
                    isNoCompassDialogVisible = false
                )
            }

            GPASignalDirectionEvent.OnNoCameraDialogAction -> updateState {
                it.copy(
                    isNoCameraDialogVisible = false
                )
            }

            GPASignalDirectionEvent.OnNoAccelerometerDialogAction -> updateState {
                it.copy(isNoAccelerometerDialogVisible = false)
            }

            // The three permission events only record analytics and leave screen state unchanged.
            GPASignalDirectionEvent.OnCameraPermissionRequested ->  trackEvent(
                "Gateway Assistant-Camera Access Request",
                "Screen",
                "Camera Access",
                eventCategory = "Camera Access Request"
            )
            GPASignalDirectionEvent.OnCameraPermissionAccepted ->  trackEvent(
                "Gateway Assistant-Camera Access Allowed",
                "Button Click",
                "Allow",
                eventCategory = "Camera Access Request"
            )
            GPASignalDirectionEvent.OnCameraPermissionDeclined ->  trackEvent(
                "Gateway Assistant-Camera Access Denied",
                "Button Click",
                "Deny",
                eventCategory = "Camera Access Request"
            )



            is GPASignalDirectionEvent.OnCompassCalibrationBottomSheetAction -> {
                // The sheet is hidden for either choice. If the user keeps camera mode while
                // accuracy stays bad, distinctUntilChanged stops a repeat true from reopening the
                // sheet until accuracy first recovers.
                updateState {
                    it.copy(
                        isCompassAccuracyBottomSheetVisible = false
                    )
                }
                // Choosing the map repeats the full map-mode teardown of the toggle branch, apart
                // from its analytics event.
                if (event.isTryMapClicked) {
                    trackEvent(
                        "Gateway Assistant-Try Map View",
                        "Button Click",
                        "Try Map View Instead",
                        eventCategory = "Lets Calibrate Your Compass"
                    )
                    updateState { it.copy(isCameraModeSelected = false) }
                    orientationHelper.accelerometerSensor.stopListening()
                    orientationHelper.magnetometerSensor.stopListening()
                    orientationJob?.cancel()
                    accuracyJob?.cancel()
                }
            }

            // Help open and close events are analytics only.
            GPASignalDirectionEvent.OnHelpClicked -> trackEvent(
                "Gateway Assistant-Signal Results Camera Mode Help",
                "Button Click",
                "Help",
                eventCategory = "Camera Signal Direction Results"
            )
            GPASignalDirectionEvent.OnHelpSheetClosed -> trackEvent(
                "Gateway Assistant-Help Camera View Close",
                "Button Click",
                "Closed",
                eventCategory = "Camera Signal Direction Results"
            )


            GPASignalDirectionEvent.OnCancelClicked -> {
                // The popUpTo target and the destination are the same route, chosen by the
                // delegate's isSelected flag.
                val popUpRoute = if (gpaDelegate.isSelected) "gatewayDetails" else
                    "more"
                val options = navOptions {
                    popUpTo(popUpRoute) {
                        // inclusive = true also removes the named route itself from the back stack
                        // before navigating to it.
                        inclusive = true
                    }
                }
                // Unlike the other exits, cancelling leaves the sensors running; they are stopped
                // in onCleared.
                navigationManager.navigateWithOptions(options, popUpRoute)
            }

            // The back press is only tracked here; any navigation for it happens outside this
            // method.
            GPASignalDirectionEvent.OnBackClicked -> trackEvent(
                "Gateway Assistant-Signal Results Found Back",
                "Button Click",
                "Back"
            )

            is GPASignalDirectionEvent.OnGuideSheetSwiped -> trackEvent(
                when (event.index) {
                    // The event name and label come from the sheet page index; indexes 0 and 1 use
                    // the same text for both.
                    0 -> "Gateway Assistant-Help Camera View"
                    1 -> "Gateway Assistant-Help Moving Around"
                    2 -> "Gateway Assistant-Help Gateway Placement"
                    3 -> "Gateway Assistant-Help Calibrate Your Compass"
                    else -> ""
                },
                "Screen",
                when (event.index) {
                    0 -> "Gateway Assistant-Help Camera View"
                    1 -> "Gateway Assistant-Help Moving Around"
                    // From index 2 on, the label is shorter than the event name; any index outside
                    // 0 to 3 sends empty strings for both.
                    2 -> "Gateway Placement"
                    3 -> "Calibrate Your Compass"
                    else -> ""
                },
                eventCategory = "Camera Signal Direction Results"

            )
        }
    }

    /**
     * Both sensors are stopped here in case the screen is left while still in camera mode. The
     * collector jobs run in viewModelScope, which is cancelled when the view model is cleared.
     */
    override fun onCleared() {
        orientationHelper.accelerometerSensor.stopListening()
        orientationHelper.magnetometerSensor.stopListening()
        super.onCleared()
    }



    /**
     * Supplies a default screen state; the init block then replaces it with the delegate's values
     * through updateState.
     */
    override fun createInitialState() = GPASignalDirectionScreenState()
}
