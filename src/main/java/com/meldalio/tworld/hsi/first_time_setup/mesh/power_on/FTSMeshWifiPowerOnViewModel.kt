/*
 * Runs the power-on step of mesh setup: the screen passes each user action to onEvent, which logs
 * an analytics event and then either navigates or changes the cancel-dialog flag in state. The
 * flag starts false, only Cancel sets it true, and dismissing the dialog, Exit or Go Back clear
 * it. Exit hides the dialog and then hands control to the injected cancel handler. Back returns to
 * the navigation root, and Next moves to the finish-setup route.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.power_on

import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsiinterface.reusables.IHSIMeshSetupCancelDialogNavHandler
import com.valsaro.core.navigation.NavigationManager

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Hilt injects the analytics helper, the cancel handler and the navigation manager; the helper,
 * the module name and the category label go to the base class.
 */
@HiltViewModel
class FTSMeshWifiPowerOnViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val hsiCancelDialogNavHandlerImpl: IHSIMeshSetupCancelDialogNavHandler,
    private val navigationManager: NavigationManager
) : HSIBaseViewModel<FTSMeshWifiPowerOnEvent, FTSMeshWifiPowerOnState>(
    hsiAnalyticsHelper,
    ANALYTICS_MODULE_NAME,
    "Mesh Setup"
) {
    /**
     * Starting state keeps the cancel dialog hidden until Cancel is clicked.
     */
    override fun createInitialState(): FTSMeshWifiPowerOnState {
        return FTSMeshWifiPowerOnState(false)
    }

    /**
     * Logs the screen view once per view model instance, when it is constructed.
     */
    init {
        trackEvent(
            ANALYTICS_SCREEN_NAME,
            "Screen",
            ANALYTICS_SCREEN_NAME,
            mutableMapOf<String, Any>(
                "sub_category" to ANALYTICS_SUB_CATEGORY
            )
        )
    }

    /**
     * Every branch except OnDismissDialog logs an event with the same sub_category before it
     * changes state or navigates.
     */
    override fun onEvent(event: FTSMeshWifiPowerOnEvent) {
        when (event) {
            FTSMeshWifiPowerOnEvent.OnCancelClicked -> {
                // Cancel logs the button click first, then shows the dialog, then logs the dialog
                // itself as a screen view.
                trackEvent(
                    "Power On Access Point Cancel Setup",
                    "Button Click",
                    ANALYTICS_BUTTON_NAME_CANCEL,
                    mutableMapOf<String, Any>(
                        "sub_category" to ANALYTICS_SUB_CATEGORY
                    )
                )
                updateState {
                    it.copy(isCancelDialogVisible = true)
                }
                // The trailing alert-name argument is also passed by the dialog's Exit and Go Back
                // clicks, so all three events carry the same alert name.
                trackEvent(
                    "Access Point Setup Not Completed",
                    "Screen",
                    ANALYTICS_ALERT_SETUP_NOT_COMPLETED,
                    mutableMapOf<String, Any>(
                        "sub_category" to ANALYTICS_SUB_CATEGORY
                    ),
                    ANALYTICS_ALERT_SETUP_NOT_COMPLETED
                )
            }

            FTSMeshWifiPowerOnEvent.OnBackClicked -> {
                trackEvent(
                    "Power On Access Point Back",
                    "Button Click",
                    "Back",
                    mutableMapOf<String, Any>(
                        "sub_category" to ANALYTICS_SUB_CATEGORY
                    )
                )
                // Back returns to the navigation root.
                navigationManager.navigateToRoot()
            }

            FTSMeshWifiPowerOnEvent.OnNextClicked -> {
                trackEvent(
                    "Power On Access Point Proceed",
                    "Button Click",
                    "Next",
                    mutableMapOf<String, Any>(
                        "sub_category" to ANALYTICS_SUB_CATEGORY
                    )
                )
                navigationManager.navigateToRoute("mesh_finish_setup")
            }

            // Dismissing only hides the dialog and logs nothing.
            FTSMeshWifiPowerOnEvent.OnDismissDialog -> {
                updateState {
                    it.copy(isCancelDialogVisible = false)
                }
            }

            FTSMeshWifiPowerOnEvent.OnExitClicked -> {
                trackEvent(
                    "Setup Not Completed Exit Flow",
                    "Button Click",
                    ANALYTICS_BUTTON_EXIT,
                    mutableMapOf<String, Any>(
                        "sub_category" to ANALYTICS_SUB_CATEGORY
                    ),
                    ANALYTICS_ALERT_SETUP_NOT_COMPLETED
                )
                // The dialog is hidden before the cancel handler runs, so the flag is already
                // false if the handler navigates away.
                updateState {
                    it.copy(isCancelDialogVisible = false)
                }
                hsiCancelDialogNavHandlerImpl.onCancelMeshSetup()
            }

            // Go Back keeps the user on this screen and only hides the dialog.
            FTSMeshWifiPowerOnEvent.OnGoBackClicked -> {
                trackEvent(
                    "Setup Not Completed Continue Setup",
                    "Button Click",
                    "Go Back",
                    mutableMapOf<String, Any>(
                        "sub_category" to ANALYTICS_SUB_CATEGORY
                    ),
                    ANALYTICS_ALERT_SETUP_NOT_COMPLETED
                )
                updateState {
                    it.copy(isCancelDialogVisible = false)
                }
            }
        }
    }

    /**
     * Labels reused across the analytics calls; the module name and the screen name hold the same
     * text.
     */
    private companion object {
        const val ANALYTICS_MODULE_NAME = "Power On Access Point"
        const val ANALYTICS_SCREEN_NAME = "Power On Access Point"
        const val ANALYTICS_SUB_CATEGORY = "Setup Access Point"
        const val ANALYTICS_ALERT_SETUP_NOT_COMPLETED = "Setup Not Completed"
        const val ANALYTICS_BUTTON_NAME_CANCEL = "Cancel"
        const val ANALYTICS_BUTTON_EXIT = "Exit"
    }
}
