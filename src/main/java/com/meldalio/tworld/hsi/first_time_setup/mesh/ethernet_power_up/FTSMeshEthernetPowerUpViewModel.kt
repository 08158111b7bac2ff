package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_power_up

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Drives the Ethernet power-up step of mesh setup. Each action is recorded in analytics, then it
 * either navigates or toggles the cancel dialog.
 */
@HiltViewModel
class FTSMeshEthernetPowerUpViewModel @Inject constructor(
  hsiAnalyticsHelper: HSIAnalyticsHelper,
  hsiMeshSetupCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
  private val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSMeshEthernetPowerUpEvent, FTSMeshEthernetPowerUpState>(
  analyticsHelper = hsiAnalyticsHelper,
  screenName = "Power On Access Point Ethernet",
  defaultCategory = "Mesh Setup"
) {
  private val cancelDialogNavHandler: IHSIMeshSetupCancelDialogNavHandler =
    hsiMeshSetupCancelDialogNavHandlerImpl

  /**
   * Runs once per ViewModel instance, so the screen view is logged once and not again on each
   * event.
   */
  init {
    trackEvent(
      eventName = "Ethernet Power On Access Point",
      eventCategory = "Screen",
      eventAction = "Power On Access Point",
      eventValueMap = mapOf(
        "sub_category" to "Ethernet Setup Access Point"
      )
    )
  }
  override fun createInitialState() = FTSMeshEthernetPowerUpState(false)
  /**
   * Every event except OnDismissDialog is tracked. Cancel-dialog buttons use sub_category "Setup
   * Access Point", and screen buttons use "Ethernet Setup Access Point".
   */
  fun onEvent(event: FTSMeshEthernetPowerUpEvent) {
    when (event) {
      is FTSMeshEthernetPowerUpEvent.OnBackClicked -> {
        trackEvent(
          eventName = "Back Ethernet Access Point Setup",
          eventCategory = "Button Click",
          eventAction = "Back",
          eventValueMap = mapOf(
            "sub_category" to "Ethernet Setup Access Point"
          )
        )
        // Goes straight to the navigation root without showing the cancel dialog.
        navigationManager.navigateToRoot()
      }

      is FTSMeshEthernetPowerUpEvent.OnCancelClicked -> {
        trackEvent(
          eventName = "Cancel Ethernet Access Point Setup",
          eventCategory = "Button Click",
          eventAction = "Cancel",
          eventValueMap = mapOf(
            "sub_category" to "Ethernet Setup Access Point"
          )
        )
        // The dialog opens between two events: first the Cancel click, then the "Setup Not
        // Completed" screen it shows.
        updateState { it.copy(isCancelDialogVisible = true) }
        trackEvent(
          eventName = "Access Point Setup Not Completed",
          eventCategory = "Screen",
          eventAction = "Setup Not Completed",
          eventValueMap = mapOf(
            "sub_category" to "Setup Access Point"
          ),
          eventLabel ="Setup Not Completed"
        )
      }

      is FTSMeshEthernetPowerUpEvent.OnNextClicked -> {
        trackEvent(
          eventName = "Ethernet Power On Access Point",
          eventCategory = "Button Click",
          eventAction = "Next",
          eventValueMap = mapOf(
            "sub_category" to "Ethernet Setup Access Point"
          )
        )
        navigationManager.navigateToRoute("mesh_ethernet_connect")
      }
      is FTSMeshEthernetPowerUpEvent.OnDismissDialog -> updateState {
        it.copy(
          isCancelDialogVisible = false
        )
      }

      is FTSMeshEthernetPowerUpEvent.OnExitClicked -> {
        trackEvent(
          eventName = "Setup Not Completed Exit Flow",
          eventCategory = "Button Click",
          eventAction = "Exit",
          eventValueMap = mapOf(
            "sub_category" to "Setup Access Point"
          ),
          eventLabel ="Setup Not Completed"
        )
        // Hide the dialog before the handler leaves mesh setup, so the state no longer marks it
        // open.
        updateState { it.copy(isCancelDialogVisible = false) }
        cancelDialogNavHandler.onCancelMeshSetup()
      }
      is FTSMeshEthernetPowerUpEvent.OnGoBackClicked -> {
        trackEvent(
          eventName = "Setup Not Completed Continue Setup",
          eventCategory = "Button Click",
          eventAction = "Go Back",
          eventValueMap = mapOf(
            "sub_category" to "Setup Access Point"
          ),
          eventLabel ="Setup Not Completed"
        )
        // Only closes the dialog, and the user stays on this screen.
        updateState { it.copy(isCancelDialogVisible = false) }
      }
    }
  }
}
