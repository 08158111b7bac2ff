package com.meldalio.tworld.hsi.first_time_setup.mesh.whatsinbox

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * This uses the same cancel-dialog pattern as the troubleshoot steps. Exit here calls
 * onCancelMeshSetup, which takes no title.
 */
@HiltViewModel
class FTSMeshWhatsInBoxViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val hsiCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSMeshWhatsInBoxEvent, FTSMeshWhatsInBoxState>(
    hsiAnalyticsHelper = hsiAnalyticsHelper,
    mainCategory = "What's In The Box",
    subCategory = "Mesh Setup"
) {
    /**
     * The screen view is logged once per ViewModel instance, when it is created.
     */
    init {
        trackEvent(
            trackingName = "What's In the Box Screen",
            eventType = "Screen",
            eventName = "What's In The Box",
            payload = mapOf("sub_category" to "Setup Access Point")
        )
    }

    override fun createInitialState() = FTSMeshWhatsInBoxState(false)

    fun onEvent(event: FTSMeshWhatsInBoxEvent) {
        when (event) {
            is FTSMeshWhatsInBoxEvent.OnCancelClicked -> {
                trackEvent(
                    trackingName = "What's In the Box Cancel",
                    eventType = "Button Click",
                    eventName = "Cancel",
                    payload = mapOf("sub_category" to "Setup Access Point")
                )
                // This is the only branch that shows the dialog. The dialog's screen event is
                // logged after the flag is set.
                updateState {
                    it.copy(
                        isCancelDialogVisible = true
                    )
                }
                trackEvent(
                    trackingName = "Access Point Setup Not Completed",
                    eventType = "Screen",
                    eventName = "Setup Not Completed",
                    payload = mapOf("sub_category" to "Setup Access Point"),
                    dialogName = "Setup Not Completed"
                )
            }

            // A dismiss closes the dialog without an analytics event.
            FTSMeshWhatsInBoxEvent.OnDismissDialog -> {
                updateState {
                    it.copy(
                        isCancelDialogVisible = false
                    )
                }
            }

            FTSMeshWhatsInBoxEvent.OnExitClicked -> {
                trackEvent(
                    trackingName = "Setup Not Completed Exit Flow",
                    eventType = "Button Click",
                    eventName = "Exit",
                    payload = mapOf("sub_category" to "Setup Access Point"),
                    dialogName = "Setup Not Completed"
                )
                updateState {
                    it.copy(
                        isCancelDialogVisible = false
                    )
                }
                // The flag is cleared first, then setup is cancelled through the handler.
                hsiCancelDialogNavHandlerImpl.onCancelMeshSetup()
            }

            FTSMeshWhatsInBoxEvent.OnGoBackClicked -> {
                trackEvent(
                    trackingName = "Setup Not Completed Continue Setup",
                    eventType = "Button Click",
                    eventName = "Go Back",
                    payload = mapOf("sub_category" to "Setup Access Point"),
                    dialogName = "Setup Not Completed"
                )
                updateState {
                    it.copy(
                        isCancelDialogVisible = false
                    )
                }
            }

            is FTSMeshWhatsInBoxEvent.OnLooksGoodClicked -> {
                trackEvent(
                    trackingName = "Box Items Looks Good",
                    eventType = "Button Click",
                    eventName = "Looks Good",
                    payload = mapOf("sub_category" to "Setup Access Point")
                )
                // Confirming the box contents moves on to "mesh_scan_qr_code". This name must
                // match a registered route.
                navigationManager.navigateToRoute("mesh_scan_qr_code")
            }

            FTSMeshWhatsInBoxEvent.OnSomethingsMissingClicked -> {
                trackEvent(
                    trackingName = "Box Items Missing",
                    eventType = "Button Click",
                    eventName = "Something's Missing",
                    payload = mapOf("sub_category" to "Setup Access Point")
                )
            }
        }
    }
}
