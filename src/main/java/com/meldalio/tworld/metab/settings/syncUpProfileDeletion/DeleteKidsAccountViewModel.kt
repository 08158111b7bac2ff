/*
 * Runs the screen that deletes a kids watch profile. A terms checkbox event flips a flag. A delete
 * click calls the connect repository, then refreshes the access token, stores the returned
 * profile, navigates away and posts an EventBus event. Each outcome sends an analytics event and
 * shows a snackbar. The screen state holds two flags, isTermsAccepted and isLoading, which change
 * only through the base class's updateState.
 */
package com.meldalio.tworld.metab.settings.syncUpProfileDeletion

import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.feature.connectinterface.repository.IConnectRepository
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.userprofileinterface.model.UserProfileData
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Hilt injects every dependency. The analytics helper goes straight to the base class, and the
 * others serve the delete flow.
 */
@HiltViewModel
class DeleteKidsAccountViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val environment: IEnvironment,
    private val languageService: LanguageService,
    private val authServiceProvider: AuthServiceProvider,
    private val snackBarDelegate: SnackBarDelegate,
    private val iConnectRepository: IConnectRepository,
) : BaseViewModel<DeleteKidsAccountEvents, DeleteKidsAccountScreenState>(mAnalyticsHelper) {

    /**
     * Sends the screen-view event once per view model instance, when it is created.
     */
    init {
        trackEvent(
            message = "Kids Watch Account Delete Screen",
            action = "Screen",
            label = "Kids Watch Account Delete",
            screenName = "Kids Watch Account Delete"
        )
    }

    /**
     * Wraps the base trackEvent with the fixed category, channel and sub section for this area.
     * The message becomes the event name, and the base action is always "Event Attribute".
     */
    private fun trackEvent(message: String, action: String, label: String, screenName: String) {
        trackEvent(
            category = "Me",
            props = mapOf(
                "action" to action,
                "label" to label,
                "channel" to "Me",
                "screen_name" to screenName,
                "sub_section" to "Manage My Data"
            ),
            action = "Event Attribute",
            name = message
        )
    }


    /**
     * Both flags start false, so the checkbox is unchecked and no progress is shown.
     */
    override fun createInitialState(): DeleteKidsAccountScreenState =
        DeleteKidsAccountScreenState(isTermsAccepted = false, isLoading = false)

    override fun onEvent(event: DeleteKidsAccountEvents) {
        when (event) {
            is DeleteKidsAccountEvents.OnDeleteAccountClicked -> {

                // Loading is set before the coroutine starts, so progress shows at once. Only
                // failure paths clear it; on full success it stays true while navigation leaves
                // the screen.
                updateState { it.copy(isLoading = true) }

                viewModelScope.launch {
                    val result = iConnectRepository.deleteUserProfile()


                    // Only CustomSuccess counts as a completed deletion. Every other result takes
                    // the error branch.
                    if (result is NetworkResult.CustomSuccess) {
                        val authResult = authServiceProvider.refreshAccessToken()
                        if (authResult is NetworkResult.Success) {
                            // This assumes the refresh response is a BaseResponse whose data is a
                            // UserProfileData. Any other shape throws a ClassCastException inside
                            // the coroutine.
                            val userProfileData = (authResult.response as BaseResponse<*>).data as UserProfileData
                            authServiceProvider.setUserProfile(userProfileData)

                            navigationManager.dispatchCommand(NavigationBase.clearConnect)
                            // The event is a plain String, so a subscriber must accept a String
                            // and compare its value.
                            EventBus.getDefault().post("syncup_profile_delete_event")
                        } else {
                            // If the token refresh fails, loading is cleared and the screen stays
                            // put. The success event and snackbar below still run, because the
                            // deletion itself succeeded.
                            updateState { it.copy(isLoading = false) }
                        }

                        trackEvent(
                            message = "Kids Watch Deletion Success Popup",
                            action = "Popup",
                            label = "Deletion Success",
                            screenName = "Manage My Data",
                        )

                        // Type 0 with the check icon gives the short success style.
                        snackBarDelegate.showSnackBar(
                            message =
                            languageService.getFormattedString(R.string.deletion_success),
                            snackBarType = 0,
                            leftIconRes = R.drawable.ic_circle_check_24px,
                            duration = SnackbarDuration.Short
                        )
                    } else {
                        updateState { it.copy(isLoading = false) }
                        trackEvent(
                            message = "Kids Watch Deletion Error",
                            action = "Error",
                            label = "Deletion Error",
                            screenName = "Manage My Data",
                        )
                        // Type 1 with the warning icon stays until dismissed and carries a retry
                        // label.
                        snackBarDelegate.showSnackBar(
                            message =
                            languageService.getFormattedString(R.string.technical_error_text),
                            snackBarType = 1,
                            leftIconRes = R.drawable.ic_warning_24px,
                            duration = SnackbarDuration.Indefinite,
                            actionText = languageService.getFormattedString(R.string.technical_error_retry)
                        )
                    }
                }

                // This runs right after launch, not after the request finishes, so the click event
                // is always sent before any result event.
                trackEvent(
                    message = "Kids Watch Account Delete Confirm Click",
                    action = "Button Click",
                    label = "Delete Account",
                    screenName = "Kids Watch Account Delete",
                )

            }

            is DeleteKidsAccountEvents.OnTermsAndConditionChecked -> {
                // Toggles instead of setting, so two check events in a row return the flag to
                // false.
                updateState { it.copy(isTermsAccepted = !it.isTermsAccepted) }
            }
        }
    }
}
