package com.meldalio.tworld.connect.tracker.settings.tracker_notification

import android.app.Application

import androidx.compose.material3.SheetValue

import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel

@HiltViewModel
internal class TrackerLightSensorViewModel(
    application: Application,
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
) : BaseViewModel<TrackerLightSensorEvent, TrackerLightSensorState>(mAnalyticsHelper) {

    /**
     * The sheet starts hidden with isSheetVisible false, the same pair OnGotItClick restores, so
     * both sheet fields always agree.
     */
    override fun createInitialState(): TrackerLightSensorState {
        return (TrackerLightSensorState(
            isLightERD = false,
            trackerDetails = null,
            currentBottomSheetValue = SheetValue.Hidden,
            isSheetVisible = false
        ))
    }

    fun onEvent(event: TrackerLightSensorEvent) {
        when (event) {
            is TrackerLightSensorEvent.LightToDarkToggled -> {
            }
            is TrackerLightSensorEvent.DarkToLightToggled -> {
            }
            is TrackerLightSensorEvent.InfoButtonClicked -> {
                // Expanded and isSheetVisible are set in one copy, so observers never see the
                // sheet open while flagged invisible.
                updateState {
                    it.copy(
                        currentBottomSheetValue = SheetValue.Expanded,
                        isSheetVisible = true
                    )
                }
            }

            is TrackerLightSensorEvent.OnGotItClick -> {
                updateState {
                    it.copy(
                        currentBottomSheetValue = SheetValue.Hidden,
                        isSheetVisible = false
                    )
                }
            }

            is TrackerLightSensorEvent.NavigateBack -> {
                // Back goes to the navigation root, not one screen up.
                navigationManager.navigateToRoot()
            }
        }
    }
}
