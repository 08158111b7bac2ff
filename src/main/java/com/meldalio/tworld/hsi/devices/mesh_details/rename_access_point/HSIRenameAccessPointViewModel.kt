/*
 * Drives a screen for renaming one mesh access point, taking the starting name and mesh service id
 * from saved navigation arguments. UI events arrive through onEvent, which edits the name, toggles
 * the Continue button and the unsaved-changes dialog, and sends analytics through trackEvent. On
 * Continue, the current name is sent to the router in a coroutine. Success shows a confirmation
 * snackbar, returns to the root screen and records the renamed access point's details, while any
 * other result shows a generic error. The untouched starting name is kept so that leaving can
 * detect unsaved edits.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.rename_access_point

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.data.HSIUserRouterDataHolder
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.Resource
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class HSIRenameAccessPointViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val holder: HSIUserRouterDataHolder,
    private val snackBarDelegate: SnackBarDelegate,
    private val routerCommunicationManager: IRouterCommunicationManager,
    private val languageService: LanguageService,
    private val navigationManager: NavigationManager,
) : HSIBaseViewModel<HSIRenameAccessPointEvent, HSIRenameAccessPointScreenState>(
    hsiAnalyticsHelper,
    "Name Access Point",
    "Device Management"
) {

    /**
     * Starts with an empty name, no loading, the dialog hidden and Continue disabled; the init
     * block then fills in the real name.
     */
    override fun createInitialState(): HSIRenameAccessPointScreenState =
        HSIRenameAccessPointScreenState("", false, false, false)
    /**
     * Kept unchanged as the baseline that Cancel and Back compare against. A missing key yields
     * null, and toString on null gives the text "null".
     */
    private val accessPointName: String = savedStateHandle.get<Any>("access_point_name").toString()
    private val meshServiceId: String = savedStateHandle.get<Any>("mesh_service_id").toString()

    /**
     * Must stay below the two property declarations, because initializers and init blocks run in
     * textual order and this block reads accessPointName.
     */
    init {
        updateState {
            it.copy(accessPointName = this@HSIRenameAccessPointViewModel.accessPointName)
        }
        trackEvent(
            "Update Name Of Access Point",
            "Screen",
            "Access Point Details"
        )

    }


    override fun onEvent(event: HSIRenameAccessPointEvent) {
        when (event) {
            // isLoading is raised before the coroutine starts and lowered again in both result
            // branches.
            HSIRenameAccessPointEvent.OnContinueClicked -> {
                updateState {
                    it.copy(isLoading = true)
                }
                viewModelScope.launch {
                    // The router id comes from the shared holder, and the name is read from state
                    // when the coroutine runs, so it is whatever the user last typed.
                    val result = routerCommunicationManager.changeWifiPassword(
                        holder.routerUniqueId,
                        meshServiceId,
                        state.value.accessPointName
                    )
                    // Only Resource.Success counts as success; every other Resource result takes
                    // the error branch below.
                    if (result is Resource.Success) {
                        updateState {
                            it.copy(isLoading = false)
                        }
                        snackBarDelegate.showSnackBar(
                            message = languageService.getFormattedString(R.string.hsi_change_name_success),
                            leftIconRes = R.drawable.hsi_ic_tick,
                            leftIconTintType = 0
                        )
                        navigationManager.navigateToRoot()
                        // Reads the current router snapshot once after success. If no mesh entry
                        // matches meshServiceId, no rename event is sent.
                        val router = routerCommunicationManager.observeRouter(holder.routerUniqueId).value
                        val accessPoint = router.mesh.firstOrNull {
                            it.meshServiceId == meshServiceId
                        }


                        accessPoint?.let { ap ->
                            val mesh_connected = if (ap.isInConnectedState == true) "CONNECTED" else "DISCONNECTED"
                            val backhaul = if (ap.isConnectedToGateway == true) "Gateway" else "Mesh"
                            val connectionStrength = meshStrengthLabel(ap.meshStatus)
                            trackEvent(
                                "Access Point Renamed",
                                "Screen",
                                "Access Point Details",
                                mapOf(
                                    "mesh_model_name" to state.value.accessPointName,
                                    "mesh_status" to mesh_connected,
                                    "mesh_serial_number" to ap.serialNumber,
                                    "mesh_connected" to backhaul,
                                    "mesh_connection_quality" to connectionStrength
                                ),
                                eventCategory = "Access Point Details"
                            )
                        }

                    } else {
                        updateState {
                            it.copy(isLoading = false)
                        }
                        snackBarDelegate.showSnackBar(
                            message = languageService.getFormattedString(R.string.hsi_error_generic),
                            leftIconRes = R.drawable.hsi_ic_tick,
                            leftIconTintType = 0
                        )
                    }

                }
                // Runs right after the launch, so this click event is recorded before the router
                // call returns, whatever its result.
                trackEvent(
                    "Access Point Name Saved",
                    "Button Click",
                    "Save"
                )

            }

            HSIRenameAccessPointEvent.OnCancelClicked -> {
                // Any difference from the starting name opens the confirm dialog. For example,
                // "Kitchen" edited to "Kitchen 2" shows the dialog, while editing it back to
                // "Kitchen" lets Cancel leave at once.
                if (accessPointName != state.value.accessPointName) {
                    updateState {
                        it.copy(isCancelDialogVisible = true)
                    }
                    trackEvent(
                        "Update Name Of Access Point Pending",
                        "Screen",
                        "Changes Not Saved",
                        eventCategory = "Cancel Access Point Name Updated"
                    )

                } else {
                    navigationManager.navigateToRoot()
                }
                trackEvent(
                    " Cancel Updating Name Of Access Point",
                    "Button Click",
                    "Cancel"
                )
            }

            HSIRenameAccessPointEvent.OnBackClicked -> {
                // Uses the same unsaved-edit check as Cancel, but sends no pending-changes event.
                if (accessPointName != state.value.accessPointName) {
                    updateState {
                        it.copy(isCancelDialogVisible = true)
                    }
                } else {
                    navigationManager.navigateToRoot()
                }
                trackEvent(
                    " Back Update Name Of Access Point",
                    "Button Click",
                    "Back"
                )
            }

            // Closes the dialog and keeps the edited name on screen.
            HSIRenameAccessPointEvent.OnDismissDialog -> {
                updateState {
                    it.copy(isCancelDialogVisible = false)
                }
            }

            // Leaving here drops the edited name, since nothing was sent to the router.
            HSIRenameAccessPointEvent.OnExitClicked -> {
                updateState {
                    it.copy(isCancelDialogVisible = false)
                }
                navigationManager.navigateToRoot()
                trackEvent(
                    "Skip Updating Name Of Access Point",
                    "Button Click",
                    "Don't Save",
                    eventCategory = "Cancel Access Point Name Updated"
                )
            }

            // Only hides the dialog so the user can keep editing; the draft stays in state.
            HSIRenameAccessPointEvent.OnGoBackClicked -> {
                updateState {
                    it.copy(isCancelDialogVisible = false)
                }
                trackEvent(
                    "Go Back Update Name Of Access Point",
                    "Button Click",
                    "Go Back",
                    eventCategory = "Cancel Access Point Name Updated"
                )
            }

            is HSIRenameAccessPointEvent.OnNameChange -> {
                if (event.name.isBlank()) {
                    // The resolved message is not used
                    languageService.getFormattedString(R.string.hsi_router_uuid_alphabet_number)
                }
                // Every edit, a blank one included, is stored; only a non-blank name enables Continue.
                updateState {
                    it.copy(
                        accessPointName = event.name,
                        isContinueButtonEnable = event.name.isNotBlank()
                    )
                }
            }

            HSIRenameAccessPointEvent.OnCrossClicked -> {
                // Clearing empties the name, so Continue is disabled as for a blank edit.
                updateState { it.copy(accessPointName = "", isContinueButtonEnable = false) }
            }
        }
    }
}
