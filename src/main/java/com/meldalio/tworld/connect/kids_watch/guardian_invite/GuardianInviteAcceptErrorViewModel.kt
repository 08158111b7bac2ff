/*
 * Turns a guardian-invite error code into the text, icon and button labels of an error screen, and
 * routes that screen's two button clicks. A GetViews event picks localized strings for its
 * errorType, stores them in private fields and copies them into the UI state. The click events
 * carry their own errorType, so the caller must pass the same code it gave to GetViews for the
 * buttons to match their labels. Routes to the connect screen go through navigateToConnect, which
 * resets the stored dynamic link first.
 */
package com.meldalio.tworld.connect.kids_watch.guardian_invite

import com.meldalio.tworld.feature.connectinterface.models.kidswatch.DynamicLink
import com.meldalio.tworld.feature.connectinterface.preferences.ISyncUpPreference
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class GuardianInviteAcceptErrorViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,
    private val mNavigationManager: NavigationManager,
    private val languageService: LanguageService,
    private val syncUpPreference: ISyncUpPreference,
) : BaseViewModel<GuardianInviteAcceptErrorEvent, GuardianInviteAcceptErrorUiState>(
    mAnalyticsHelper
){

    /**
     * Kept across GetViews events. An unrecognized errorType leaves the previous values in place.
     * Before any recognized type the text stays empty and the icon stays ic_exit.
     */
    private var errorTitle = ""
    private var errorMessage = ""
    private var primaryButtonText = ""
    private var secondaryButtonText = ""
    private var errorIconRes = R.drawable.ic_exit

    /**
     * The screen is blank until the first GetViews arrives; thingId is set only here, since no
     * event below copies a new value into it.
     */
    override fun createInitialState() = GuardianInviteAcceptErrorUiState(
        errorIcon = R.drawable.ic_exit,
        errorTitle = "",
        errorMessage = "",
        primaryButtonText = "",
        secondaryButtonText = "",
        thingId = "",
    )

    override fun handleEvent(event: GuardianInviteAcceptErrorEvent) {
        when(event) {
            is GuardianInviteAcceptErrorEvent.GetViews -> {
                // Five codes map to four screens: revoked, expired and already-redeemed invites
                // share the general texts, while profile-changed, not-found and general errors
                // each get their own.
                when (event.errorType) {
                    "INVITE_REVOKED_ERROR",
                    "INVITE_EXPIRED_ERROR",
                    "INVITE_ALREADY_REDEEMED_ERROR" -> {
                        errorTitle = languageService.getFormattedString(R.string.kw_guardian_invite_accept_error_general_title)
                        errorMessage = languageService.getFormattedString(R.string.kw_guardian_invite_accept_error_general_message)
                        // Each recognized branch sets ic_exit, the same icon as the initial state,
                        // so the icon never changes.
                        errorIconRes = R.drawable.ic_exit
                        primaryButtonText = languageService.getFormattedString(R.string.kw_guardian_invite_accept_error_add_phone_number)
                        secondaryButtonText = languageService.getFormattedString(R.string.cnx_lbl_skip)
                    }
                    "INVITE_PROFILE_CHANGED_ERROR" -> {
                        errorTitle = languageService.getFormattedString(R.string.kw_guardian_invite_accept_error_profile_changed_title)
                        errorMessage = languageService.getFormattedString(R.string.kw_guardian_invite_accept_error_profile_changed_message)
                        errorIconRes = R.drawable.ic_exit
                        primaryButtonText = languageService.getFormattedString(R.string.kw_guardian_invite_accept_error_profile_changed_btn_text)
                        // The secondary label is blank for profile-changed, whose secondary click
                        // falls into the no-op branch below.
                        secondaryButtonText = ""
                    }
                    "INVITE_NOT_FOUND_ERROR" -> {
                        errorTitle = languageService.getFormattedString(R.string.kw_guardian_invite_accept_error_invite_not_found_title)
                        errorMessage = languageService.getFormattedString(R.string.kw_guardian_invite_accept_error_invite_not_found_message)
                        errorIconRes = R.drawable.ic_exit
                        primaryButtonText = languageService.getFormattedString(R.string.kw_guardian_invite_accept_error_try_new_invite)
                        secondaryButtonText = languageService.getFormattedString(R.string.cnx_lbl_skip)
                    }
                    "INVITE_GENERAL_ERROR" -> {
                        errorTitle = languageService.getFormattedString(R.string.kw_guardian_invite_accept_error_error_general_title)
                        errorMessage = languageService.getFormattedString(R.string.kw_guardian_invite_accept_error_error_general_message)
                        errorIconRes = R.drawable.ic_exit
                        primaryButtonText = languageService.getFormattedString(R.string.kw_guardian_invite_accept_error_connect_btn_text)
                        // As with profile-changed, general errors have no secondary action, so the
                        // label is left blank.
                        secondaryButtonText = ""
                    }
                    else -> {}
                }
                // This runs for every GetViews, even one with an unrecognized code, which then
                // republishes whatever the fields held from the previous event.
                updateState { state ->
                    state.copy(
                        errorIcon = errorIconRes,
                        errorTitle = this@GuardianInviteAcceptErrorViewModel.errorTitle,
                        errorMessage = this@GuardianInviteAcceptErrorViewModel.errorMessage,
                        primaryButtonText = this@GuardianInviteAcceptErrorViewModel.primaryButtonText,
                        secondaryButtonText = this@GuardianInviteAcceptErrorViewModel.secondaryButtonText
                    )
                }
            }
            is GuardianInviteAcceptErrorEvent.OnPrimaryButtonClicked -> {
                // Invite-level failures send the user to the profile screen to add a phone number
                // or try a new invite, while profile-changed and general errors go back to
                // connect. Unknown codes do nothing.
                when (event.errorType) {
                    "INVITE_REVOKED_ERROR",
                    "INVITE_EXPIRED_ERROR",
                    "INVITE_ALREADY_REDEEMED_ERROR",
                    "INVITE_NOT_FOUND_ERROR" -> {
                        mNavigationManager.navigate(NavigationBase.profileScreen.route)
                    }
                    "INVITE_PROFILE_CHANGED_ERROR",
                    "INVITE_GENERAL_ERROR" -> {
                        navigateToConnect()
                    }
                    else -> {}
                }
            }
            is GuardianInviteAcceptErrorEvent.OnSecondaryButtonClicked -> {
                // Only the four codes given a skip label act here; skipping goes to connect, just
                // as the primary button does for the other codes.
                when (event.errorType) {
                    "INVITE_REVOKED_ERROR",
                    "INVITE_EXPIRED_ERROR",
                    "INVITE_ALREADY_REDEEMED_ERROR",
                    "INVITE_NOT_FOUND_ERROR" -> {
                        navigateToConnect()
                    }
                    else -> {}
                }
            }
        }
    }

    // Clears the pending dynamic link before returning to the connect screen.
    private fun navigateToConnect() {
        val dynamicLink = DynamicLink("", emptyList(), false)
        syncUpPreference.dynamicLink = dynamicLink
        // The preference is written before navigating so the connect screen reads the cleared link
        // rather than the one that led here.
        mNavigationManager.navigate("connect")
    }
}
