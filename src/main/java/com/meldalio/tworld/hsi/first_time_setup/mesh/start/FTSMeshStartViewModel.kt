package com.meldalio.tworld.hsi.first_time_setup.mesh.start

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Drives the mesh setup start screen. It toggles the cancel dialog and moves on to the
 * "mesh_whats_in_box" route.
 */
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
            eventName = "Setup Wifi Access Point Initiate",
            eventLabel = "Screen",
            eventAction = "Setup Wifi Access Point",
            customProps = mapOf("sub_category" to "Setup Access Point"),
        )
        // The router id is copied from ftsDelegate only when mesh onboarding is not skipped. When
        // it is skipped, the value already in meshOnboardingDelegate is left as it is.
        if (!meshOnboardingDelegate.isSkipped) {
            meshOnboardingDelegate.routerUniqueId = ftsDelegate.routerUniqueId
        }
    }

    /**
     * The cancel dialog starts hidden.
     */
    override fun createInitialState() = FTSMeshStartState(
        isCancelDialogVisible = false,
    )

    fun onEvent(event: FTSMeshStartEvent) {
        when (event) {
            // The order matters: first the cancel tap is tracked, then the dialog is shown, then
            // the not-completed screen is tracked.
            FTSMeshStartEvent.OnCancelClicked -> {
                trackEvent(
                    eventName = "Setup Wifi Access Point Cancel",
                    eventLabel = "Button Click",
                    eventAction = "Cancel",
                    customProps = mapOf("sub_category" to "Setup Access Point"),
                )
                // The state is replaced whole rather than copied. A field added to
                // FTSMeshStartState must also be set in every setState here, or its value is lost.
                setState {
                    FTSMeshStartState(
                        isCancelDialogVisible = true,
                    )
                }

                // should be called when the cancel dialog appears
                trackEvent(
                    eventName = "Access Point Setup Not Completed",
                    eventLabel = "Screen",
                    eventAction = "Setup Not Completed",
                    customProps = mapOf("sub_category" to "Setup Access Point"),
                    screenName = "Setup Not Completed",
                )
            }

            FTSMeshStartEvent.OnExitClicked -> {
                trackEvent(
                    eventName = "Setup Not Completed Exit Flow",
                    eventLabel = "Button Click",
                    eventAction = "Exit",
                    customProps = mapOf("sub_category" to "Setup Access Point"),
                    screenName = "Setup Not Completed",
                )
                // The dialog is closed before control passes to the cancel navigation handler.
                setState {
                    FTSMeshStartState(
                        isCancelDialogVisible = false,
                    )
                }

                hsiCancelDialogNavHandlerImpl.onCancelMeshSetup()
            }

            FTSMeshStartEvent.OnGoBackClicked -> {
                trackEvent(
                    eventName = "Setup Not Completed Continue Setup",
                    eventLabel = "Button Click",
                    eventAction = "Go Back",
                    customProps = mapOf("sub_category" to "Setup Access Point"),
                    screenName = "Setup Not Completed",
                )
                // Go Back only closes the dialog, so the user stays on this screen and can
                // continue the setup.
                setState {
                    FTSMeshStartState(
                        isCancelDialogVisible = false,
                    )
                }
            }

            // Dismissing the dialog without using its buttons closes it and sends no analytics
            // event.
            FTSMeshStartEvent.OnDismissDialog -> {
                setState {
                    FTSMeshStartState(
                        isCancelDialogVisible = false,
                    )
                }
            }

            FTSMeshStartEvent.OnLetsGoClicked -> {
                trackEvent(
                    eventName = "Setup Wifi Access Point Continue",
                    eventLabel = "Button Click",
                    eventAction = "Let's Go",
                    customProps = mapOf("sub_category" to "Setup Access Point"),
                )
                // This route string must match a registered navigation destination.
                navigationManager.navigateToRoute("mesh_whats_in_box")
            }
        }
    }

}
