/*
 * Keeps the state of a light sensor screen, mainly whether its info bottom sheet is open, and
 * turns user events into state changes or navigation. initialize copies the thing id out of the
 * screen's Bundle, and onEvent then handles each event. State changes go through updateState with
 * a data-class copy, so each change replaces the whole state at once. Back presses go straight to
 * the injected navigation manager and leave the state untouched.
 */
package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import javax.inject.Inject
import android.os.Bundle
import android.app.Application

import androidx.compose.material3.SheetValue

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
class TrackerLightSensorViewModel @Inject constructor(
    application: Application,
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
) : BaseViewModel<TrackerLightSensorEvent, TrackerLightSensorState>(mAnalyticsHelper) {

    /**
     * The sheet starts hidden with isAutomaticInfoDialogShowing false, the same pair OnGotItClick
     * restores, so both sheet fields always agree.
     */
    override fun createInitialState(): TrackerLightSensorState {
        return (TrackerLightSensorState(
            loading = false,
            trackerDetails = null,
            lightSensorInfoBottomSheetState = SheetValue.Hidden,
            isAutomaticInfoDialogShowing = false
        ))
    }

    /**
     * Empty until initialize finds a string under thing_id; it is a public var, so other code can
     * also set it.
     */
    var thingId: String = ""

    /**
     * A null Bundle, or a missing or null thing_id, leaves thingId unchanged, so an id set earlier
     * survives.
     */
    fun initialize(params: Bundle?) {
        params?.getString("thing_id")?.let { thingId = it }
    }

    override fun onEvent(event: TrackerLightSensorEvent) {
        when (event) {
            is TrackerLightSensorEvent.LightToDarkToggled -> {
            }
            is TrackerLightSensorEvent.DarkToLightToggled -> {
            }
            is TrackerLightSensorEvent.InfoButtonClicked -> {
                // Expanded and isAutomaticInfoDialogShowing are set in one copy, so observers never
                // see the sheet open while flagged invisible.
                updateState {
                    it.copy(
                        lightSensorInfoBottomSheetState = SheetValue.Expanded,
                        isAutomaticInfoDialogShowing = true
                    )
                }
            }

            is TrackerLightSensorEvent.OnGotItClick -> {
                // Both fields are cleared in one copy so they stay in step; a second click just
                // writes the same values again.
                updateState {
                    it.copy(
                        lightSensorInfoBottomSheetState = SheetValue.Hidden,
                        isAutomaticInfoDialogShowing = false
                    )
                }
            }

            is TrackerLightSensorEvent.NavigateBack -> {
                // navigateToRoot sends navigate_up, so back goes one screen up.
                navigationManager.navigateToRoot()
            }
        }
    }
}
