/*
 * Runs the start screen of access point (mesh) setup, turning each FTSMeshStartEvent into an
 * analytics call, a state change or navigation. On creation it logs a screen view and copies the
 * router id from the first-time setup delegate into the mesh onboarding delegate. The cancel
 * dialog flag is the screen's only state. Cancel sets it to true. Exit, go back and dismiss set it
 * to false, and Exit also calls the mesh cancel handler. "Let's Go" leaves the flag as it is and
 * navigates forward.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.start

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
internal class FTSMeshStartViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    ftsDelegate: FTSDelegate,
    meshOnboardingDelegate: MeshOnboardingDelegate,
    private val hsiCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
    private val navigationManager: NavigationManager,
) : HSIBaseViewModel<FTSMeshStartEvent, FTSMeshStartState>(hsiAnalyticsHelper, "Setup Wifi Access Point", "Mesh Setup") {
    init {
        trackEvent(
            "Setup Wifi Access Point Initiate",
            "Screen",
            "Setup Wifi Access Point",
            mapOf("sub_category" to "Setup Access Point"),
        )
        // The copy happens only when mesh onboarding is not skipped; if it is skipped, the
        // delegate keeps whatever router id it already has.
        if (!meshOnboardingDelegate.isSkipped) {
            meshOnboardingDelegate.routerUniqueId = ftsDelegate.routerUniqueId
        }
    }

    override fun createInitialState() = FTSMeshStartState(
        isCancelDialogVisible = false,
    )

    override fun onEvent(event: FTSMeshStartEvent) {
        when (event) {
            FTSMeshStartEvent.OnCancelClicked -> {
                trackEvent(
                    "Setup Wifi Access Point Cancel",
                    "Button Click",
                    "Cancel",
                    mapOf("sub_category" to "Setup Access Point"),
                )
                // The state has one field, so building a fresh instance is enough to show the
                // dialog.
                setState {
                    FTSMeshStartState(
                        isCancelDialogVisible = true,
                    )
                }

                // should be called when the cancel dialog appears
                trackEvent(
                    "Access Point Setup Not Completed",
                    "Screen",
                    "Setup Not Completed",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed",
                )
            }

            FTSMeshStartEvent.OnExitClicked -> {
                trackEvent(
                    "Setup Not Completed Exit Flow",
                    "Button Click",
                    "Exit",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed",
                )
                // The dialog is hidden before the cancel handler runs, so the flag is already
                // false when control passes to that handler.
                setState {
                    FTSMeshStartState(
                        isCancelDialogVisible = false,
                    )
                }

                // This is the only branch that leaves the mesh setup flow through the cancel
                // handler rather than the navigation manager.
                hsiCancelDialogNavHandlerImpl.onCancelMeshSetup()
            }

            // Go back only closes the dialog and leaves the user on this screen to continue setup.
            FTSMeshStartEvent.OnGoBackClicked -> {
                trackEvent(
                    "Setup Not Completed Continue Setup",
                    "Button Click",
                    "Go Back",
                    mapOf("sub_category" to "Setup Access Point"),
                    eventCategory = "Setup Not Completed",
                )
                setState {
                    FTSMeshStartState(
                        isCancelDialogVisible = false,
                    )
                }
            }

            // Like go back, this closes the dialog, but it logs no analytics event, so a dismiss
            // is not recorded as a choice.
            FTSMeshStartEvent.OnDismissDialog -> {
                setState {
                    FTSMeshStartState(
                        isCancelDialogVisible = false,
                    )
                }
            }

            FTSMeshStartEvent.OnLetsGoClicked -> {
                trackEvent(
                    "Setup Wifi Access Point Continue",
                    "Button Click",
                    "Let's Go",
                    mapOf("sub_category" to "Setup Access Point"),
                )
                // The next screen is reached by this route string, which must match the route
                // registered for that destination.
                navigationManager.navigateToRoute("mesh_whats_in_box")
            }
        }
    }

}
