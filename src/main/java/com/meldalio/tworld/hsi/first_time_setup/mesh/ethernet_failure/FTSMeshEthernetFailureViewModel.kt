/*
 * Drives the Ethernet failure screen: onEvent takes FTSMeshEthernetFailureEvent values, updates
 * the visibility flags in the state and navigates. Try Again goes back to the Ethernet connect
 * route for another attempt. Cancel shows the cancel dialog and logs it. The dialog's Exit closes
 * it and passes control to the shared cancel-setup handler, while Go Back and dismiss only close
 * it.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_failure

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class FTSMeshEthernetFailureViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val hsiMeshSetupCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
    private val navigationManager: NavigationManager,
) : HSIBaseViewModel<FTSMeshEthernetFailureEvent, FTSMeshEthernetFailureState>(
    hsiAnalyticsHelper,
    "",
    ""
) {
    /**
     * Both the cancel dialog and the placement tips BS start hidden.
     */
    override fun createInitialState(): FTSMeshEthernetFailureState {
        return FTSMeshEthernetFailureState(
            isCancelDialogVisible = false,
            isPlacementTipsBSVisible = false
        )
    }

    override fun onEvent(event: FTSMeshEthernetFailureEvent) {
        when (event) {
            // The dialog is shown first and then logged as a Setup Not Completed screen view,
            // because that dialog is what the user now sees.
            FTSMeshEthernetFailureEvent.OnCancelClicked -> {
                updateState {
                    it.copy(isCancelDialogVisible = true)
                }
                trackEvent(
                    "Access Point Setup Not Completed",
                    "Screen",
                    "Setup Not Completed",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
            }

            // Try Again sends no analytics and leaves the dialog flag untouched; it only navigates
            // back to the connect screen's route.
            FTSMeshEthernetFailureEvent.OnTryAgainClicked -> {
                navigationManager.navigateToRoute("mesh_ethernet_connect")
            }

            // Dismiss closes the dialog without logging anything, unlike Exit and Go Back.
            FTSMeshEthernetFailureEvent.OnDismissDialog -> {
                updateState {
                    it.copy(isCancelDialogVisible = false)
                }
            }

            // Exit is logged before the dialog is hidden and the shared handler cancels setup, so
            // the event is recorded before control leaves this screen.
            FTSMeshEthernetFailureEvent.OnExitClicked -> {
                trackEvent(
                    "Setup Not Completed Exit Flow",
                    "Button Click",
                    "Exit",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
                updateState {
                    it.copy(isCancelDialogVisible = false)
                }
                hsiMeshSetupCancelDialogNavHandlerImpl.onCancelMeshSetup()
            }

            // Go Back is logged and then only closes the dialog, so the user stays on this failure
            // screen.
            FTSMeshEthernetFailureEvent.OnGoBackClicked -> {
                trackEvent(
                    "Setup Not Completed Continue Setup",
                    "Button Click",
                    "Go Back",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed"
                )
                updateState {
                    it.copy(isCancelDialogVisible = false)
                }
            }
        }
    }

    private fun closePlacementTipsBottomSheet() {
        updateState {
            it.copy(isPlacementTipsBSVisible = false)
        }
    }

}
