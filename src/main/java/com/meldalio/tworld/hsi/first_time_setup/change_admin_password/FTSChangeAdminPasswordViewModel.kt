/*
 * Drives the first-time-setup screen where the user may replace the router's admin password. The
 * screen sends UI events to onEvent, which keeps the entered password, its validation error, the
 * remember-me choice and the skip sheet's visibility in the state. Whether the user submits or
 * skips, the flow ends in handleWANStrengthLogic, which syncs the router and chooses the next
 * route from its status. The isLoading flag stays set from submit until that sync returns.
 */
package com.meldalio.tworld.hsi.first_time_setup.change_admin_password

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper
import com.meldalio.tworld.hsi.base.HSIBaseViewModel
import com.meldalio.tworld.hsi.first_time_setup.data.FTSDelegate
import com.meldalio.tworld.hsi.first_time_setup.data.MeshOnboardingDelegate
import com.meldalio.tworld.hsi.more.change_reset_password.validations.IChangeOrResetAdminPasswordValidator
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.routersdkinterface.domain.model.router.Router
import com.meldalio.tworld.routersdkinterface.domain.model.router.RouterStatus
import com.meldalio.tworld.routersdkinterface.interfaces.ILocalRouterCommunicationManager
import com.meldalio.tworld.routersdkinterface.utils.MeshUtil
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The router id is read once from ftsDelegate and passed to the base class along with fixed screen
 * and flow labels; later calls read it again instead of caching it.
 */
@HiltViewModel
class FTSChangeAdminPasswordViewModel @Inject constructor(
    hsiAnalyticsHelper: HSIAnalyticsHelper,
    private val ftsDelegate: FTSDelegate,
    private val meshDelegate: MeshOnboardingDelegate,
    private val navigationManager: NavigationManager,
    private val snackBarDelegate: SnackBarDelegate,
    private val adminPasswordValidator: IChangeOrResetAdminPasswordValidator,
    private val routerCommunicationManager: ILocalRouterCommunicationManager,
    private val meshUtil: MeshUtil,
) : HSIBaseViewModel<FTSChangeAdminPasswordEvents, FTSChangeAdminPasswordState>(
    hsiAnalyticsHelper,
    "Change Admin Password",
    "Classic FTS",
    true,
    ftsDelegate.getRouterUniqueId()
) {

    init {
        trackEvent(
            "WiFi Connecte Update Admin Password",
            "Screen",
            "Change Gateway Admin Password"
        )
        // This runs as a coroutine, so the next trackEvent fires without waiting for the router to
        // be enabled.
        viewModelScope.launch {
            routerCommunicationManager.setRouterEnabled(ftsDelegate.getRouterUniqueId(), true)
        }
        trackEvent(
            "Gateway Onboarding Flag Updated",
            "Screen",
            "Onboarding Flag Updated"
        )
    }

    /**
     * Submit starts disabled because the empty password has not been validated yet; remember-me
     * starts on.
     */
    override fun createInitialState() = FTSChangeAdminPasswordState(
        enteredPassword = "",
        passwordFieldError = null,
        isLoading = false,
        isRememberMeEnable = true,
        isSubmitButtonEnable = false,
        isSkipChangingPasswordBottomSheetVisible = false,
    )

    override fun onEvent(event: FTSChangeAdminPasswordEvents) {
        when (event) {
            is FTSChangeAdminPasswordEvents.OnAdminPasswordChange -> {
                // The validator gives null for an acceptable password and an error message
                // otherwise. It is given the router type, so the same text may pass for one router
                // type and fail for another.
                val errorMsg = adminPasswordValidator.validatePassword(
                    event.newPassword,
                    ftsDelegate.routerType
                )
                // Every keystroke stores the text even when it is invalid; only the submit flag is
                // tied to the validation result.
                updateState {
                    it.copy(
                        enteredPassword = event.newPassword,
                        passwordFieldError = errorMsg,
                        isSubmitButtonEnable = errorMsg == null,
                    )
                }
            }

            FTSChangeAdminPasswordEvents.DismissSkipChangingAdminPasswordBS -> {
                updateState { it.copy(isSkipChangingPasswordBottomSheetVisible = false) }
            }

            is FTSChangeAdminPasswordEvents.OnRememberMeClicked -> {
                updateState { it.copy(isRememberMeEnable = event.isEnable) }
            }

            FTSChangeAdminPasswordEvents.OpenSkipChangingAdminPasswordBS -> {
                updateState { it.copy(isSkipChangingPasswordBottomSheetVisible = true) }
                trackEvent(
                    "Update Admin Password Skipped",
                    "Button Click", "Change Gateway Admin Password"
                )
            }

            FTSChangeAdminPasswordEvents.OnSubmitClick -> {
                trackEvent(
                    "Update Admin Password",
                    "Button Click", "Change Gateway Admin Password"
                )
                // The spinner is set before the coroutine starts. It is cleared in the failure
                // branch below, or in handleWANStrengthLogic once the sync finishes.
                updateState { it.copy(isLoading = true) }
                viewModelScope.launch {
                    // The password and remember-me values are read from the state when the
                    // coroutine runs, not when the click happens. The user name is always sent as
                    // "admin", and hasData() alone decides success.
                    if (routerCommunicationManager.updateRouterSettings(
                            ftsDelegate.getRouterUniqueId(),
                            uiState.value.enteredPassword,
                            "admin",
                            uiState.value.isRememberMeEnable
                        ).hasData()
                    ) {
                        // On success isLoading is left true, so the spinner stays up through the
                        // mesh update and sync.
                        handleWANStrengthLogic()
                    } else {
                        updateState { it.copy(isLoading = false) }
                        snackBarDelegate.showSnackBar(
                            message = "Admin password change failed! Please try later.",
                            leftIconRes = R.drawable.ic_acc_error_snackbar_icon,
                            snackBarType = 1
                        )
                    }
                }
            }

            // This is the skip path from the bottom sheet. It closes the sheet and goes straight
            // to syncing, so no password update is sent.
            FTSChangeAdminPasswordEvents.HandleWANStrengthLogic -> {
                updateState { it.copy(isLoading = true, isSkipChangingPasswordBottomSheetVisible = false) }
                handleWANStrengthLogic()
            }
        }
    }

    private fun handleWANStrengthLogic() {
        viewModelScope.launch {
            // The result of the mesh settings update is not checked. The sync below runs after it
            // either way, so the status reflects any mesh change.
            routerCommunicationManager.updateMeshSettings(ftsDelegate.getRouterUniqueId(), true, false)
            val syncState = routerCommunicationManager.syncRouter(
                ftsDelegate.getRouterUniqueId(),
                true,
                false
            )
            // A null result or data that is not a Router maps to UNKNOWN, which sends the user to
            // the WAN strength screen.
            val routerStatus = (syncState.data as? Router)?.routerStatus ?: RouterStatus.UNKNOWN

            updateState { it.copy(isLoading = false) }

            when (routerStatus) {
                RouterStatus.OK -> {
                    // Mesh setup opens only when both checks hold. For example, an onboarded mesh
                    // user with an ineligible router type goes to fts_success.
                    if (meshDelegate.isOnboarded && meshUtil.isEligibleForMesh(
                            ftsDelegate.routerType
                        )
                    ) {
                        navigationManager.navigateToRoute("mesh_setup_start")
                    } else {
                        navigationManager.navigateToRoute("fts_success")
                    }
                }

                else -> {
                    navigationManager.navigateToRoute("fts_wan_strength")
                }
            }

        }
    }

}
