/*
 * Runs the mesh setup step where the user powers on an ethernet access point. The screen sends
 * events to onEvent. Each branch logs an analytics event through the base class's trackEvent, then
 * navigates or sets the cancel-dialog flag in state. Cancel opens the dialog, Go Back and Dismiss
 * only close it, and Exit closes it and hands off to the cancel handler. The screen name and
 * category passed to the base class label this view model's analytics.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_power_up

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSMeshEthernetPowerUpViewModel @Inject constructor(
  hsiAnalyticsHelper: HSIAnalyticsHelper,
  hsiMeshSetupCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
  private val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSMeshEthernetPowerUpEvent, FTSMeshEthernetPowerUpState>(
  hsiAnalyticsHelper,
  "Power On Access Point Ethernet",
  "Mesh Setup"
) {
  /**
   * Kept as a field so the Exit branch can reach the injected handler after construction.
   */
  private val cancelDialogNavHandler: IHSIMeshSetupCancelDialogNavHandler =
    hsiMeshSetupCancelDialogNavHandlerImpl

  /**
   * Logs the screen view once for each view model instance, when it is created.
   */
  init {
    trackEvent(
      "Ethernet Power On Access Point",
      "Screen",
      "Power On Access Point",
      mapOf(
        "sub_category" to "Ethernet Setup Access Point"
      )
    )
  }
  /**
   * The dialog starts hidden.
   */
  override fun createInitialState() = FTSMeshEthernetPowerUpState(false)
  override fun onEvent(event: FTSMeshEthernetPowerUpEvent) {
    when (event) {
      is FTSMeshEthernetPowerUpEvent.OnBackClicked -> {
        trackEvent(
          "Back Ethernet Access Point Setup",
          "Button Click",
          "Back",
          mapOf(
            "sub_category" to "Ethernet Setup Access Point"
          )
        )
        // Back goes to the navigation root rather than popping a single screen.
        navigationManager.navigateToRoot()
      }

      is FTSMeshEthernetPowerUpEvent.OnCancelClicked -> {
        trackEvent(
          "Cancel Ethernet Access Point Setup",
          "Button Click",
          "Cancel",
          mapOf(
            "sub_category" to "Ethernet Setup Access Point"
          )
        )
        // The dialog is shown first, and then its own screen-view event is logged under the Setup
        // Not Completed category.
        updateState { it.copy(isCancelDialogVisible = true) }
        trackEvent(
          "Access Point Setup Not Completed",
          "Screen",
          "Setup Not Completed",
          mapOf(
            "sub_category" to "Setup Access Point"
          ),
          eventCategory = "Setup Not Completed"
        )
      }

      is FTSMeshEthernetPowerUpEvent.OnNextClicked -> {
        trackEvent(
          "Ethernet Power On Access Point",
          "Button Click",
          "Next",
          mapOf(
            "sub_category" to "Ethernet Setup Access Point"
          )
        )
        // Next moves on to the ethernet connect step.
        navigationManager.navigateToRoute("mesh_ethernet_connect")
      }
      is FTSMeshEthernetPowerUpEvent.OnDismissDialog -> updateState {
        it.copy(
          isCancelDialogVisible = false
        )
      }

      is FTSMeshEthernetPowerUpEvent.OnExitClicked -> {
        trackEvent(
          "Setup Not Completed Exit Flow",
          "Button Click",
          "Exit",
          mapOf(
            "sub_category" to "Setup Access Point"
          ),
          eventCategory = "Setup Not Completed"
        )
        // Clears the flag before the handler runs, so state is reset whatever the handler then
        // does.
        updateState { it.copy(isCancelDialogVisible = false) }
        cancelDialogNavHandler.onCancelMeshSetup()
      }
      is FTSMeshEthernetPowerUpEvent.OnGoBackClicked -> {
        trackEvent(
          "Setup Not Completed Continue Setup",
          "Button Click",
          "Go Back",
          mapOf(
            "sub_category" to "Setup Access Point"
          ),
          eventCategory = "Setup Not Completed"
        )
        // Go Back only hides the dialog, so the user stays on this screen.
        updateState { it.copy(isCancelDialogVisible = false) }
      }
    }
  }
}
