package com.meldalio.tworld.connect.create_invite

import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.ContactSuggestionsResponse
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class InviteMembersViewModel @Inject constructor(
    val navigationManager: NavigationManager,
    val interactor: CreateInviteInteractor,
    val snackBarDelegate: SnackBarDelegate,
    val languageService: LanguageService,
    analyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider
) : BaseViewModel<InviteMembersEvents, InviteMembersUIState>(analyticsHelper) {

    /**
     * Every invite analytics event shares these fixed channel and screen attributes. Only the
     * event name, action and label vary per call.
     */
    private fun trackInviteEvent(eventName: String, action: String, label: String) {
        // This is read on each call, so is_pah reflects eligibility at the moment the event fires.
        val isPah = authServiceProvider.isEligibleForAccess()
        val extraAttributes = mapOf<String, Any?>(
            "action" to action,
            "label" to label,
            "channel" to "Connect",
            "sub_category" to "Adding Members",
            "screen_name" to "Let's add to your group",
            "sub_section" to "People",
            "is_pah" to isPah
        )
        analyticsHelper.trackEvent(
            "Event Attribute",
            "Group Settings",
            name = eventName,
            props = extraAttributes
        )
    }

    override fun onEvent(event: InviteMembersEvents) {
        // The routes below use this snapshot, which is taken before any state update in this call.
        val currentState = state.value
        when (event) {
            InviteMembersEvents.OnInviteANewPersonClick -> {
                trackInviteEvent("Invite New Person Click", "Button Click", "Invite A New Person")
                // Concatenating null gives the literal text "null", so a fresh invite has "null"
                // in the first name, last name and msisdn segments.
                navigationManager.navigateToRoute("invite_new_member_screen" + "/" + currentState.groupId + "/" + currentState.memberRole + "/" + null + "/" + null + "/" + null)
            }

            InviteMembersEvents.OnDoneForNowClick -> {
                trackInviteEvent("Add To Your Group Done Click", "Button Click", "Done For Now")
                navigationManager.navigateToRoot()
            }

            is InviteMembersEvents.OnInviteButtonClick -> {
                // This only stores the chosen contact and raises shareInvite. No navigation
                // happens here.
                updateState { state ->
                    state.copy(
                        contactSuggestions = event.contact,
                        shareInvite = true
                    )
                }
            }
            is InviteMembersEvents.OnResendButtonClick -> {
                val contact = event.contact
                // Empty contact fields become "null" segments instead of empty ones. For example,
                // firstName "", lastName "Doe" and msisdn null give ".../null/Doe/null".
                navigationManager.navigateToRoute(
                    "invite_new_member_screen" + "/" + currentState.groupId + "/" + currentState.memberRole + "/" + contact.firstName.nullIfEmpty() + "/" + contact.lastName.nullIfEmpty() + "/" + contact.msisdn.nullIfEmpty()
                )
            }
        }
    }

    /**
     * The IDs start empty. fetchContactSuggestions sends whatever the state holds, so they must be
     * set before it runs.
     */
    override fun createInitialState(): InviteMembersUIState = InviteMembersUIState(
        isLoading = false,
        shareInvite = false,
        groupId = "",
        memberRole = "",
        userId = "",
        contactSuggestionsResponse = null,
        contactSuggestions = null,
        showGroupLimitErrorDialog = false
    )

    /**
     * Only the empty string is mapped: "" becomes null and null stays null. Any other text,
     * including whitespace, is returned unchanged.
     */
    private fun String?.nullIfEmpty(): String? =
        if (this != null && this.isEmpty()) null else this

    private fun showLoading(isLoading: Boolean) =
        updateState { state -> state.copy(isLoading = isLoading) }

    private fun showGroupMemberLimitDialog(showDialog: Boolean) =
        updateState { state -> state.copy(showGroupLimitErrorDialog = showDialog) }

    private fun updateGroupId(groupId: String) =
        updateState { state -> state.copy(groupId = groupId) }

    private fun updateMemberRole(memberRole: String) =
        updateState { state -> state.copy(memberRole = memberRole) }

    private fun updateUserId(userId: String) =
        updateState { state -> state.copy(userId = userId) }

    /**
     * Clears the flag that OnInviteButtonClick raises.
     */
    private fun updateShareInviteFlag() = updateState {
        state.value.copy(shareInvite = false)
    }

    /**
     * userId and groupId are read from state when the request runs, not when this is called.
     */
    private fun fetchContactSuggestions() {
        viewModelScope.launch {
            showLoading(isLoading = true)

            val response = interactor.fetchSuggestions(
                userId = state.value.userId,
                groupId = state.value.groupId
            )

            // Any result other than Success takes the error branch.
            if (response is NetworkResult.Success) {
                showLoading(isLoading = false)
                // A null payload is stored as null. A payload of any other type throws
                // ClassCastException.
                val contactSuggestion = response.response.data as ContactSuggestionsResponse?
                updateState { state ->
                    state.copy(contactSuggestionsResponse = contactSuggestion)
                }
            } else {
                // On failure the stored suggestions stay unchanged and the user sees a snackbar
                // with an OK action.
                val event = "Something Went Wrong Popup Error"
                trackInviteEvent(event, "Popup", "Something Went Wrong")
                snackBarDelegate.showSnackBar(
                    message = languageService.getFormattedString(R.string.something_went_wrong),
                    duration = SnackbarDuration.Long,
                    icon = R.drawable.ic_warning,
                    maxLines = 2,
                    actionLabel = languageService.getFormattedString(R.string.okay),
                    backgroundColor = Color.Black,
                    actionLabelColor = Color.White,
                )
            }
        }
    }
}
