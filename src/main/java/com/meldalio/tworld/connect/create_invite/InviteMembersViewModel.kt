/*
 * Drives a group's "add members" screen, where each user action reaches onEvent and is either
 * logged to analytics, turned into a navigation route, or started as a coroutine that calls the
 * invite or member back end. The group id, member role and user id start out blank. They are
 * filled from the bundle that FetchContactSuggestions carries, so that event has to come first;
 * until then, routes and fetches use the blank values. A contact picked with the invite button is
 * kept in state, and a later remove request reads it from there. A successful remove refetches the
 * suggestion list.
 */
package com.meldalio.tworld.connect.create_invite

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.group.manage_member.ManageMemberInteractor
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.ContactSuggestionsResponse
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.FetchTermsResponse
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class InviteMembersViewModel @Inject constructor(
    val navigationManager: NavigationManager,
    val interactor: CreateInviteInteractor,
    val snackBarDelegate: SnackBarDelegate,
    val languageService: LanguageService,
    analyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val manageMemberInteractor: ManageMemberInteractor,
    @ApplicationContext private val context: Context
) : BaseViewModel<InviteMembersEvents, InviteMembersUIState>(analyticsHelper) {

    fun trackInviteEvent(eventName: String, action: String, label: String) {
        // Eligibility is read again on every call, so each event reports the value at the time it
        // is sent.
        val isPah = authServiceProvider.isEligibleForAccess()
        // Only action and label change between calls; the other attributes are the same for every
        // event on this screen.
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
        // One snapshot is taken for each event, and the routing branches read groupId and
        // memberRole from it.
        val currentState = state.value
        when (event) {
            InviteMembersEvents.OnInviteANewPersonClick -> {
                trackInviteEvent("Invite New Person Click", "Button Click", "Invite A New Person")
                // Joining null into a string gives the text "null", so the name and phone segments
                // hold that literal. For example, groupId "g1" and role "ADMIN" give
                // "invite_new_member_screen/g1/ADMIN/null/null/null". This matches how the resend
                // branch marks empty fields.
                navigationManager.navigateToRoute("invite_new_member_screen" + "/" + currentState.groupId + "/" + currentState.memberRole + "/" + null + "/" + null + "/" + null)
            }

            InviteMembersEvents.OnDoneForNowClick -> {
                trackInviteEvent("Add To Your Group Done Click", "Button Click", "Done For Now")
                navigationManager.navigateToRoot()
            }

            is InviteMembersEvents.OnInviteButtonClick -> {
                // The UI reacts when shareInvite becomes true and lowers it again through
                // updateShareInviteFlag. The stored contact is also the one that
                // OnRemoveMemberClick will remove.
                updateState { state ->
                    state.copy(
                        contactSuggestions = event.contact,
                        shareInvite = true
                    )
                }
            }
            is InviteMembersEvents.OnResendButtonClick -> {
                val contact = event.contact
                // Empty contact fields become "null" segments instead of empty ones, and the names
                // are URI-encoded. For example, firstName "", lastName "Doe" and msisdn null give
                // ".../null/Doe/null".
                navigationManager.navigateToRoute(
                    "invite_new_member_screen" + "/" + currentState.groupId + "/" + currentState.memberRole + "/" + Uri.encode(contact.firstName.nullIfEmpty()) + "/" + Uri.encode(contact.lastName.nullIfEmpty()) + "/" + contact.msisdn.nullIfEmpty()
                )
            }

            // The constant must equal the type field of one of the fetched terms, or nothing
            // opens.
            InviteMembersEvents.OnPrivacyPolicyClick -> openTerms(PRIVACY_POLICY_TERMS)

            InviteMembersEvents.OnTermsOfUseClick -> openTerms(TERMS_OF_USE_TERMS)

            InviteMembersEvents.OnQuickShareClick -> {
                // The same invite text the SMS invite sends, offered to any app through the share sheet.
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, INVITE_MESSAGE)
                // The context is the application context and not an activity, so Android requires
                // FLAG_ACTIVITY_NEW_TASK to start the chooser from it.
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }

            // This uses the contact stored by the last OnInviteButtonClick; if none has been
            // stored, nothing happens.
            InviteMembersEvents.OnRemoveMemberClick -> removeMember(currentState)

            is InviteMembersEvents.FetchContactSuggestions -> {
                // Each bundle key is optional. A missing key keeps the value already in state.
                event.bundle?.getString("SELECTED_GROUP_ID")?.let { updateGroupId(it) }
                event.bundle?.getString("SELECTED_GROUP_MEMBER_ROLE")?.let { updateMemberRole(it) }
                event.bundle?.getString("LOGGED_IN_USER_ID")?.let { updateUserId(it) }
                // The fetch reads userId and groupId from state, so all three values are stored
                // before it is launched.
                fetchContactSuggestions()
            }
        }
    }

    /**
     * Opens the group's legal document of the given type from the terms the back end serves.
     */
    private fun openTerms(type: String) {
        viewModelScope.launch {
            val result = interactor.fetchTermsApi()
            // Any result other than Success shows the generic error snackbar and opens no
            // document.
            if (result !is NetworkResult.Success) {
                snackBarDelegate.showSnackBar(
                    message = languageService.getFormattedString(R.string.something_went_wrong),
                    duration = SnackbarDuration.Long,
                    icon = R.drawable.ic_warning,
                    maxLines = 2,
                    actionLabel = languageService.getFormattedString(R.string.okay),
                    backgroundColor = Color.Black,
                    actionLabelColor = Color.White,
                )
                return@launch
            }
            // The first term with a matching type is opened. If no term matches, the tap does
            // nothing and shows no message.
            val terms = (result as? NetworkResult.Success)?.response?.data as FetchTermsResponse?
            terms?.terms?.firstOrNull { it.type == type }?.let { document ->
                AppUtils.openUrl(context, document.htmlUrl)
            }
        }
    }

    /**
     * Removes the chosen contact from the group: a pending invite by its invite id, a member by id.
     */
    private fun removeMember(currentState: InviteMembersUIState) {
        // The function returns before any coroutine starts when no contact has been chosen.
        val contact = currentState.contactSuggestions ?: return
        viewModelScope.launch {
            showLoading(isLoading = true)
            val inviteId = contact.inviteId
            // A non-null inviteId marks a pending invite, which has its own removal endpoint.
            if (inviteId != null) {
                manageMemberInteractor.removePendingMemberApi(currentState.groupId, inviteId)
            } else {
                manageMemberInteractor.removeMemberApi(currentState.groupId, contact.id ?: "")
            }
            // After either call, the limit dialog is closed and the list is reloaded. The reload
            // then clears the loading flag set above and shows a snackbar if it fails.
            showGroupMemberLimitDialog(false)
            fetchContactSuggestions()
        }
    }

    /**
     * The ids stay blank until FetchContactSuggestions supplies them from its bundle.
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
     * Only "" becomes null. Null passes through unchanged, and so does any non-empty text,
     * including " ".
     */
    private fun String?.nullIfEmpty(): String? =
        if (this != null && this.isEmpty()) null else this

    private fun showLoading(isLoading: Boolean) =
        updateState { state -> state.copy(isLoading = isLoading) }

    internal fun showGroupMemberLimitDialog(showDialog: Boolean) =
        updateState { state -> state.copy(showGroupLimitErrorDialog = showDialog) }

    private fun updateGroupId(groupId: String) =
        updateState { state -> state.copy(groupId = groupId) }

    private fun updateMemberRole(memberRole: String) =
        updateState { state -> state.copy(memberRole = memberRole) }

    private fun updateUserId(userId: String) =
        updateState { state -> state.copy(userId = userId) }

    /**
     * The UI calls this once it has handled a share request, so the same request does not fire
     * again.
     */
    fun updateShareInviteFlag() = updateState {
        state.value.copy(shareInvite = false)
    }

    /**
     * The loading flag is set when the fetch starts and cleared on both the success and the
     * failure path.
     */
    private fun fetchContactSuggestions() {
        viewModelScope.launch {
            showLoading(isLoading = true)

            val response = interactor.fetchSuggestions(
                userId = state.value.userId,
                groupId = state.value.groupId
            )

            if (response is NetworkResult.Success) {
                showLoading(isLoading = false)
                // A successful response with null data stores null, which replaces any earlier
                // list.
                val contactSuggestion = response.response.data as ContactSuggestionsResponse?
                updateState { state ->
                    state.copy(contactSuggestionsResponse = contactSuggestion)
                }
            } else {
                showLoading(isLoading = false)
                val event = "Something Went Wrong Popup Error"
                // The failure is logged to analytics before the snackbar is shown.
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

    companion object {
        private const val PRIVACY_POLICY_TERMS = "PRIVACY_NOTICE"
        private const val TERMS_OF_USE_TERMS = "TERMS"
        private const val INVITE_MESSAGE = "message"
    }
}
