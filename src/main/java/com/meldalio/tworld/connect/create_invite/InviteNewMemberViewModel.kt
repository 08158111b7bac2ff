/*
 * Runs the invite-a-new-member screen. onEvent turns UI events into state copies, and edits to the
 * first name or phone number rerun enableDisableNextButton. createInviteRequest builds a group
 * invite from the current state and calls the interactor, with isLoading set around that call. On
 * success it stores the returned data and sets shareInvite, which updateShareInviteFlag clears
 * later. Contact import and the contact-permission result are passed to helper function objects
 * that get this view model, and analytics go through sendAnalyticsEvent.
 */
package com.meldalio.tworld.connect.create_invite

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SheetValue
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.feature.connectinterface.models.createGroupInvite.CreateGroupInviteRequest
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class InviteNewMemberViewModel @Inject constructor(private val application: Application,
                               analyticsHelper: IAnalyticsHelper,
                               private val createInviteInteractor: CreateInviteInteractor,
                               internal val navigationManager: NavigationManager,
                               private val authServiceProvider: AuthServiceProvider) :
    BaseViewModel<InviteNewMemberEvents, InviteNewMemberUIState>(analyticsHelper) {

    var phoneContacts: ArrayList<PhoneContact>? = null

    /**
     * Returns the Application, so callers get a context that holds no reference to any screen.
     */
    val context: Context get() = application

    /**
     * The order of this list defines selectedCountryCodeIndex: index 0 is USA and index 1 is
     * Mexico, and both the country picker handler and updateContactsOnUI rely on it.
     */
    val countryDisplayNames = listOf(
        CountryCodeDisplayName.USA.text,
        CountryCodeDisplayName.MEXICO.text
    )

    /**
     * The arguments are positional and follow the state constructor's order, so adding or
     * reordering state fields means this list must change too; both sheet values start Hidden.
     */
    override fun createInitialState() = InviteNewMemberUIState(
        false, false, null, "", "", "", "+1", "", "", null, SheetValue.Hidden,
        SheetValue.Hidden, false, "", false, false, 0
    )

    fun createInviteRequest() {
        // The request is built from state.value at the moment the coroutine runs, so edits made
        // while the call is in flight do not change what is sent.
        viewModelScope.launch {
            updateState { state -> state.copy(isLoading = true) }
            with(createInviteInteractor) {
                // The names are trimmed but the phone number and group id are sent as typed.
                val request = CreateGroupInviteRequest(
                    id = null,
                    groupId = state.value.groupId,
                    msisdn = state.value.phoneNumber,
                    role = state.value.memberRole,
                    mob = null,
                    firstName = state.value.firstName.trim(),
                    lastName = state.value.lastName.trim(),
                    emergencyContact = false,
                    phoneLocationCoppa = null,
                    phoneLocationIcn = null,
                    createdBy = null,
                    userId = null,
                    thingsCount = 0,
                    avatar = null,
                    avatarExpiration = null
                )
                // createGroupInvite suspends inside viewModelScope, and isLoading is cleared on
                // the next line whatever result comes back.
                val response = createGroupInvite(request)
                updateState { state -> state.copy(isLoading = false) }
                // Only a Success result fills invitedGroupResponse and sets shareInvite; any other
                // result leaves the state as it was, apart from isLoading.
                if (response is NetworkResult.Success) {
                    updateState { state ->
                        state.copy(
                            invitedGroupResponse = response.response.data,
                            shareInvite = true
                        )
                    }
                }
            }
        }
    }

    /**
     * A new ImportContactsResultLambda is built for each result and invoked at once with it.
     */
    fun importContactsResult(result: ActivityResult) = ImportContactsResultLambda(this)(result)

    /**
     * The permission outcome and the launcher are handed to a new ContactRequestLauncherLambda,
     * which is invoked at once.
     */
    fun contactRequestLauncher(launcher: ManagedActivityResultLauncher<Intent, ActivityResult>, isGranted: Boolean) =
        ContactRequestLauncherLambda(this, launcher)(isGranted)

    fun updateShareInviteFlag() {
        // UpdateShareInviteFlag builds its result from state.value and not from the state passed
        // to it.
        updateState(UpdateShareInviteFlag(this))
    }

    /**
     * Only first-name and phone edits rerun enableDisableNextButton, because the last name plays
     * no part in whether Next is enabled.
     */
    override fun onEvent(events: InviteNewMemberEvents) {
        when (events) {
            is InviteNewMemberEvents.OnScreenLoaded -> unpackBundleArgs(this, events.bundle)

            InviteNewMemberEvents.OnDismissContactNumberBottomSheet -> ShowContactNumberBottomSheetLambda(this)()

            is InviteNewMemberEvents.OnUpdateFirstName -> {
                updateState { state -> state.copy(firstName = events.firstName) }
                // enableDisableNextButton reads state.value, so it has to run after the name
                // update above.
                enableDisableNextButton()
            }

            is InviteNewMemberEvents.OnUpdateLastName -> {
                updateState { state -> state.copy(lastName = events.lastName) }
            }

            InviteNewMemberEvents.ClearFirstName -> {
                updateState { state -> state.copy(firstName = "") }
                enableDisableNextButton()
            }

            InviteNewMemberEvents.ClearLastName -> {
                updateState { state -> state.copy(lastName = "") }
            }

            InviteNewMemberEvents.ClearPhoneNumber -> {
                updateState { state -> state.copy(phoneNumber = "") }
                enableDisableNextButton()
            }

            is InviteNewMemberEvents.OnUpdatePhoneNumber -> {
                updateState { state -> state.copy(phoneNumber = events.phoneNumber) }
                enableDisableNextButton()
            }

            is InviteNewMemberEvents.OnCountryCodeSelectedIndex -> {

                // Only the Mexico display name maps to the Mexico dialing code, and any other
                // entry gives the USA code. An index outside 0..1 makes the list lookup throw.
                updateState { state ->

                    state.copy(
                        countryCode = if (countryDisplayNames[events.index] == CountryCodeDisplayName.MEXICO.text) CountryCode.MEXICO.text else CountryCode.USA.text,
                        selectedCountryCodeIndex = events.index
                    )
                }
            }

            is InviteNewMemberEvents.OnOpenAgeDeclarationBottomSheet -> {
                updateState { state ->
                    state.copy(
                        ageDeclarationBottomSheetValue = SheetValue.Expanded
                    )
                }
            }

            is InviteNewMemberEvents.OnDismissAgeDeclarationBottomSheet -> {
                updateState { state ->
                    state.copy(
                        ageDeclarationBottomSheetValue = SheetValue.Hidden
                    )
                }
            }

            is InviteNewMemberEvents.OnOpenBirthDateSelectionBottomSheet -> {
                updateState { state ->
                    state.copy(birthDateSelectionBottomSheetValue = SheetValue.Expanded)
                }
            }

            is InviteNewMemberEvents.OnDismissBirthDateSelectionBottomSheet -> {
                updateState { state ->
                    state.copy(birthDateSelectionBottomSheetValue = SheetValue.Hidden)
                }
            }

            is InviteNewMemberEvents.OnOpenErrorDialog -> {
                // The message is stored with the flag, and dismissing resets it to an empty
                // string.
                updateState { state ->
                    state.copy(showErrorDialog = true, errorDialogMessage = events.errorMessage)
                }
            }

            is InviteNewMemberEvents.OnDismissErrorDialog -> {
                updateState { state ->
                    state.copy(showErrorDialog = false, errorDialogMessage = "")
                }
            }

            is InviteNewMemberEvents.NavigateToLegalScreen -> {
                // This local copy shadows the state property for the rest of the branch.
                val state = state.value
                // With an empty last name this value is null, and Uri.encode(null) returns null.
                // The template then writes the text null, which keeps the segment count fixed. The
                // phone number is inserted without encoding.
                val lastName = state.lastName.takeUnless { it.isEmpty() }
                // The names are URI-encoded; the segment order must match the legal screen's route
                // pattern.
                val deeplink = "invite_new_member_legal_screen/" + "${events.docId}/" +
                        "${state.groupId}/${state.memberRole}/${Uri.encode(state.firstName)}/${Uri.encode(lastName)}/${state.phoneNumber}/" +
                        "${events.docVersion}/${events.legalDocType}"
                navigationManager.navigateToRoute(deeplink)
            }
        }
    }

    /**
     * The screen name defaults to Invite A New Person. is_pah is read from authServiceProvider on
     * every call.
     */
    fun sendAnalyticsEvent(
        eventName: String,
        action: String,
        label: String,
        screenName: String = "Invite A New Person",
        isPopup: Boolean = false
    ) {
        val eventAttributes = mutableMapOf(
            "action" to action,
            "label" to label,
            "channel" to "Connect",
            "sub_category" to "Adding Members",
            "screen_name" to screenName,
            "sub_section" to "People",
            "is_pah" to authServiceProvider.isEligibleForAccess()
        )
        if (isPopup) {
            eventAttributes["description"] = "popup"
        }
        // Every event uses the same constant name, and the caller's eventName is sent as the
        // action.
        analyticsHelper.trackEvent(name = ANALYTICS_EVENT_ATTRIBUTE, category = "Group Settings", action = eventName, props = eventAttributes)
    }

    /**
     * Next is enabled only when the first name is not blank and the phone number is exactly 10
     * characters long. For example, "Ann" with "5551234567" enables it, while "(555) 123-4567" (14
     * characters) or a first name of only spaces disables it.
     */
    fun enableDisableNextButton() {
        updateState { state ->
            val isValid =
                (this@InviteNewMemberViewModel.state.value.firstName.isNotEmpty() && this@InviteNewMemberViewModel.state.value.firstName.isNotBlank()) && (this@InviteNewMemberViewModel.state.value.phoneNumber.isNotEmpty() && this@InviteNewMemberViewModel.state.value.phoneNumber.isNotBlank() && this@InviteNewMemberViewModel.state.value.phoneNumber.length == 10)
            state.copy(
                isNextButtonEnabled = isValid
            )
        }
    }

    /**
     * A null contact clears the first name and phone number and falls back to the USA code. A
     * contact with the Mexico code selects Mexico at index 1, and any other code gives index 0
     * with USA.
     */
    fun updateContactsOnUI(contact: PhoneContact?) {
        val countryCode =
            contact?.countryCode ?: CountryCode.USA.text // Fall back to the USA country code when the contact has none
        val selectedCountry =
            if (countryCode == CountryCode.MEXICO.text) CountryCodeDisplayName.MEXICO.text else CountryCodeDisplayName.USA.text
        val index = if (countryDisplayNames.contains(selectedCountry)) {
            countryDisplayNames.indexOf(selectedCountry)
        } else {
            0
        }
        updateState { state ->
            state.copy(
                firstName = contact?.name ?: "",
                phoneNumber = contact?.phoneNumber ?: "",
                countryCode = countryCode,
                selectedCountryCodeIndex = index
            )
        }
        // A contact's phone number is copied as it is, so Next stays disabled unless that number
        // is exactly 10 characters.
        enableDisableNextButton()
    }

    companion object {
        /**
         * Every analytics event sent from this view model uses this as its event name.
         */
        private const val ANALYTICS_EVENT_ATTRIBUTE = "Event Attribute"
    }

}
