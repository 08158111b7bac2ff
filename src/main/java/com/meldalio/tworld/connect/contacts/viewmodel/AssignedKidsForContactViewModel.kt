/*
 * Lets the user pick which of the logged-in user's kids a new contact is assigned to, then creates
 * that contact and sends an invite. The contact details arrive once through the GetArguments event
 * and are kept in private fields, so that event must come before OnSaveAndInviteClick or the
 * create request is built from nulls. Saving creates the contact, starts an avatar upload, and
 * then takes one of two paths. For a guardian, it fetches the contact's details and builds an
 * invite link before opening SMS. For a basic contact, it builds a message without a link. Every
 * finished path pops back to the contacts screen.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.contacts.ContactInteractor
import com.meldalio.tworld.connect.contacts.GuardianInviteLinkCallback
import com.meldalio.tworld.connect.contacts.event.AssignedChildToContactEvent
import com.meldalio.tworld.connect.contacts.state.AssignedKidsForContactScreenState
import com.meldalio.tworld.connect.utils.FileUtils
import com.meldalio.tworld.connect.utils.GuardianInvitationUtils
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.AssignedChildrenToContact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.CreateContactRequest
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AssignedKidsForContactViewModel @Inject constructor(
    private val contactInteractor: ContactInteractor,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
    mAnalyticsHelper : IAnalyticsHelper,
    private val mEnvironment: IEnvironment,
    private val deeplinkUtils: DeeplinkUtils,
    private val mNavigationManager: NavigationManager) :
    BaseViewModel<AssignedChildToContactEvent, AssignedKidsForContactScreenState>(mAnalyticsHelper) {
    /**
     * Kids whose userId matches the logged-in user. Used to build the picker list and, later, as
     * the kid list in the invite message; it stays null if the kid repository returned nothing.
     */
    private var _assignedKids: ArrayList<Kid>? = null
    /**
     * These contact fields are written only in GetArguments and are passed unchanged into
     * CreateContactRequest and the navigation routes.
     */
    private var contactFirstName: String? = null
    private var contactLastName: String? = null
    private var contactCountryCode: String? = null
    private var contactMobileNumber: String? = null
    private var contactType: String? = null
    private var emergencyContact: Boolean? = null
    private var avatarFilePath: String? = null
    private var loggedInUserId: String? = null


    /**
     * Failure path for contact creation. It clears the spinner, logs an analytics alert with error
     * "1", and shows a type-2 snackbar with the sync-error icon and a retry label.
     */
    private fun showAssignError() {
        updateState { copy(isLoading = false) }
        trackEvent(
            "Assignig Contact Failed Try Again",
            hashMapOf(
                "action" to "Alert",
                "label" to "Assign Contact Error",
                "sub_category" to "Add New Contact",
                "description" to "Error: SomethingWentWrong.PleaseTryAgain",
                "error" to "1"
            )
        )
        showSnackBar(
            languageService.getFormattedString(
                R.string.syncup_contact_create_error
            ),
            com.meldalio.tworld.common.R.drawable.ic_sync_error,
            2,
            languageService.getFormattedString(
                R.string.retry
            )
        )
    }

    /**
     * loggedInUserId is interpolated directly, so if GetArguments never supplied it, the route
     * contains the text null.
     */
    private fun navigateToWatchContacts() {
        // Pops back to the contacts screen without removing it (inclusive = false).
        mNavigationManager.dispatchCommand(
            NavigationBase.popBackstackWithNav(
                route = "watch_contacts_screen?LOGGED_IN_USER_ID=${loggedInUserId}",
                isAbsoluteRoute = false,
                isInclusive = false
            )
        )
    }

    /**
     * Every snackbar from this screen uses the same fixed colours; callers pass type 0 for the
     * success message and type 2 for the error.
     */
    private fun showSnackBar(
        text: String,
        iconRes: Int?,
        type: Int,
        actionLabel: String
    ) {
        snackBarDelegate.showSnackBar(
            message = text,
            iconRes = iconRes,
            type = type,
            actionLabel = actionLabel,
            backgroundColor = Color.DarkGray,
            contentColor = Color.Red,
            actionLabelColor = Color.Red
        )
    }

    /**
     * Builds the shared analytics envelope and then lets the caller's attributes override it. For
     * example, passing screen_name "Contacts" gives screen_name "Contacts" rather than the default
     * "Assign Child".
     */
    fun trackEvent(
        eventName: String, attributes: Map<String, Any?>
    ) {
        // containsKey is checked rather than the value, so a caller that maps screen_name to null
        // keeps null instead of getting the default.
        val screenName: Any? = if(attributes.containsKey("screen_name")) {
          attributes["screen_name"]
        } else {
            "Assign Child"
        }
        val finalAttribute = hashMapOf<String, Any?>(
            "channel" to "Connect",
            "sub_section" to "People",
            "event_version" to 2,
            "screen_name" to screenName
        )
        // putAll runs after the defaults, so any caller key such as channel or event_version
        // replaces the base value.
        finalAttribute.putAll(attributes)
        trackEvent(
            category = "Contact Management",
            action = "Event Attribute",
            name = eventName,
            props = finalAttribute
        )
    }

    override fun onEvent(event: AssignedChildToContactEvent) {
        when (event) {
            is AssignedChildToContactEvent.GetArguments -> {
                // If event.arguments is null, the safe calls leave every contact field null.
                contactFirstName = event.arguments?.getString("CONTACT_FIRST_NAME")
                contactLastName = event.arguments?.getString("CONTACT_LAST_NAME")
                contactCountryCode = event.arguments?.getString("CONTACT_COUNTRY_CODE")
                contactMobileNumber = event.arguments?.getString("CONTACT_MOBILE_NUMBER")
                contactType = event.arguments?.getString("CONTACT_TYPE")
                emergencyContact = event.arguments?.getBoolean("IS_EMERGENCY_CONTACT")
                avatarFilePath = event.arguments?.getString("CONTACT_AVATAR_FILE_PATH")
                loggedInUserId = event.arguments?.getString("LOGGED_IN_USER_ID")


                // Kids match when their userId equals the logged-in id plus the ":tmo" suffix; for
                // example, loggedInUserId "42" matches userId "42:tmo". A null list or null things
                // leaves _assignedKids null.
                _assignedKids = contactInteractor.kidsWatchRepository.getKidList()?.things?.filter { it.userId == "${loggedInUserId}:tmo" }?.let {
                  ArrayList(it)
                }
                val assignedChildrenToContactList: MutableList<AssignedChildrenToContact> = mutableListOf()
                // Each kid starts unselected with an empty nickname, so the save button stays
                // disabled until the user selects a kid and types a nickname.
                _assignedKids?.takeIf { it.isNotEmpty() }?.forEach { kid ->
                    assignedChildrenToContactList.add(
                        AssignedChildrenToContact(
                            thingId = kid.id,
                            name = kid.name,
                            nickname = "",
                            avatarUrl = kid.avatarUrl,
                            isSelected = false
                        )
                    )
                }

                // The whole list is replaced, so a repeated GetArguments resets any selections
                // already made.
                updateState { copy(assignedChildrenToContactList = assignedChildrenToContactList) }
            }

            is AssignedChildToContactEvent.ShowContactNicknameBottomSheet ->{
                // The nickname sheet's open flag is copied straight from the event's
                // isContactTypeBottomSheetOpen value.
                updateState { copy(isContactNicknameBottomSheetOpen = event.isContactTypeBottomSheetOpen) }

            }

            is AssignedChildToContactEvent.OnSaveAndInviteClick -> {
                // The spinner is raised before the coroutine starts; createNewContact and the
                // calls it launches are what lower it.
                updateState { copy(isLoading = true) }
                viewModelScope.launch {
                    createNewContact()
                }
            }

            is AssignedChildToContactEvent.OnUpdateAssignedChildrenList ->{
                updateState { copy(assignedChildrenToContactList = event.assignedChildrenList) }
                // Saving is enabled when at least one selected entry has a nickname that is not
                // blank after trimming. For example, selected entries with nicknames "  " and
                // "Ari" enable it, while a selected "" together with an unselected "Bo" does not.
                val list = state.value.assignedChildrenToContactList.filter { it.isSelected}
                val isEnabled = list.filter { it.nickname.trim().isNotEmpty() }
                if(isEnabled.isNotEmpty()){
                    updateState { copy(isSaveAndInviteEnable = true) }
                }else{
                    updateState { copy(isSaveAndInviteEnable = false) }
                }
            }

            is AssignedChildToContactEvent.NavigateBack -> {
                // Returns to the add/edit screen in create mode (IS_EDIT=false) with an empty
                // SELECTED_PHONE_CONTACT.
                mNavigationManager.dispatchCommand(
                    NavigationBase.popBackstackWithNav(
                        route = "watch_contact_add_edit_screen?IS_EDIT=false?SELECTED_PHONE_CONTACT=?LOGGED_IN_USER_ID=${loggedInUserId}",
                        isAbsoluteRoute = false,
                        isInclusive = false
                    )
                )
            }

            is AssignedChildToContactEvent.OnAnalyticEvent -> {
                trackEvent(event.eventAction, event.attributeMap)
            }

            else -> {}
        }
    }

    override fun createInitialState() = AssignedKidsForContactScreenState()

    /**
     * A null contactId skips the fetch; the null response then falls into the else branch, which
     * clears the spinner and navigates back.
     */
    private suspend fun callGetContactDetailsApi(contactId: String?) {
        when (val response = contactId?.let { contactInteractor.contactRepository.fetchContactDetails(it) }) {
            is NetworkResult.Success -> {
                updateState { copy(isLoading = false) }
                // The number of access invites on the fetched contact; a missing data or invite
                // list counts as 0, and the link is built only when it is above 0.
                val contactCode = response.response.data?.accessInvites?.size ?: 0

                if (contactCode > 0) {
                    // This local shadows the parameter and holds the first invite's
                    // accessInviteId, which becomes the link's iid; the thing IDs are the keys of
                    // the contact's things map.
                    val contactId = "${response.response.data?.accessInvites?.get(0)?.accessInviteId}"
                    val thingList = response.response.data?.things?.keys?.toList() ?: emptyList()
                    GuardianInvitationUtils.generateUniversalLink(
                        iid = contactId,
                        thingIDs = thingList,
                        deeplinkUtils = deeplinkUtils,
                        mEnvironment = mEnvironment,
                        callback = object : GuardianInviteLinkCallback {
                            // On a successful link, builds the primary-guardian message with the
                            // URI and the filtered kids. It asks the UI to open SMS only if a
                            // message came back, and navigates back either way.
                            override fun onInviteLinkReceived(uri: Uri) {
                                val message =
                                    GuardianInvitationUtils.buildInviteMessage(
                                        primaryGuardian = response.response.data,
                                        kidList = _assignedKids ?: emptyList(),
                                        languageService = languageService,
                                        uri = uri,
                                        isPrimary = true
                                    )
                                if(message != null) {
                                    updateState {
                                        copy(
                                            openSmsApp = true,
                                            smsBodyMessage = message,
                                            smsNumber = "${response.response.data?.msisdn}"
                                        )
                                    }
                                }
                                navigateToWatchContacts()
                            }

                            // Cancelling link generation still returns to the contacts screen, so
                            // the user is not left on this page.
                            override fun onInviteLinkCancelled() {
                                navigateToWatchContacts()
                            }
                        })
                }
            }

            is NetworkResult.NetworkError -> {
                // Every non-success result ends the same way: the spinner is cleared and the user
                // goes back to the contacts list.
                updateState { copy(isLoading = false) }
                navigateToWatchContacts()
            }

            is NetworkResult.ApiError -> {
                updateState { copy(isLoading = false) }
                navigateToWatchContacts()
            }

            is NetworkResult.CustomSuccess -> {
                updateState { copy(isLoading = false) }
                navigateToWatchContacts()
            }

            is NetworkResult.UnknownError -> {
                updateState { copy(isLoading = false) }
                navigateToWatchContacts()
            }

            else -> {
                updateState { copy(isLoading = false) }
                navigateToWatchContacts()
            }
        }

    }

    private suspend fun createNewContact() {
        // Any contactType other than "GUARDIAN", including null or an unknown string, is sent as
        // BASIC.
        val type: Contact.Type = when (contactType) {
            "BASIC" -> Contact.Type.BASIC
            "GUARDIAN" -> Contact.Type.GUARDIAN
            else -> Contact.Type.BASIC
        }
        // Only the selected entries, with their nicknames, are sent as displayNames; email and
        // iconUrl are left null because the avatar is uploaded separately after creation.
        val assignedKids = state.value.assignedChildrenToContactList.filter { it.isSelected == true }
        val createContactRequest = CreateContactRequest(
            msisdn = contactMobileNumber,
            countryCode = contactCountryCode,
            firstName = contactFirstName,
            lastName = contactLastName,
            type = type,
            emergency = emergencyContact,
            email = null,
            displayNames = assignedKids,
            iconUrl = null
        )
        when (val response = contactInteractor.createContact(createContactRequest)) {
            is NetworkResult.Success -> {
                updateState { copy(isLoading = false) }
                // The success event overrides screen_name to "Contacts" and is followed by a
                // type-0 snackbar with a checkmark.
                trackEvent(
                    "Contact Added Success",
                    hashMapOf(
                        "action" to "Alert",
                        "label" to "Contact Added",
                        "screen_name" to "Contacts",
                        "sub_category" to "Add New Contact",
                        "description" to "Contact Added",
                        "page_alert" to "1"
                    )
                )
                showSnackBar(
                    languageService.getFormattedString(
                        R.string.syncup_contact_created_success
                    ),
                    com.meldalio.tworld.common.R.drawable.ic_checkmark,
                    0,
                    languageService.getFormattedString(
                        R.string.ok_label
                    )
                )
                // The created id is turned into a string for the avatar upload.
                val contactId = "${response.response.data?.id}"

                // The avatar upload runs in its own coroutine, separate from the invite step
                // below. Each clears isLoading when it finishes, with no ordering between them.
                updateState { copy(isLoading = true) }
                viewModelScope.launch {
                    updateContactAvatar(contactId = contactId)
                }

                // The branch follows the type the server returned, not the type that was
                // requested. Guardians need a contact-details fetch to get an access invite id for
                // the universal link.
                if (response.response.data?.type == Contact.Type.GUARDIAN) {
                    val contactCode = response.response.data?.id
                    updateState { copy(isLoading = true) }
                    viewModelScope.launch {
                        callGetContactDetailsApi(contactCode)
                    }
                } else {
                    // Basic contacts get a non-primary message with no link. The SMS request is
                    // raised only when a message is built, and navigation back happens right away.
                    val message =
                        GuardianInvitationUtils.buildInviteMessage(
                            primaryGuardian = response.response.data,
                            kidList = _assignedKids ?: emptyList(),
                            languageService = languageService,
                            uri = null,
                            isPrimary = false
                        )

                    if(message != null) {
                        updateState { copy(openSmsApp = true, smsBodyMessage = message,smsNumber = "${response.response.data?.msisdn}") }
                    }
                    navigateToWatchContacts()
                }
            }

            is NetworkResult.NetworkError,
            is NetworkResult.CustomSuccess,
            is NetworkResult.UnknownError,
            is NetworkResult.ApiError -> {
                // All failure results share the same spinner reset, analytics alert and error
                // snackbar.
                showAssignError()
            }
        }
    }

    /**
     * Uploads the picked avatar as a png file part. If no path was supplied, imagePart is null, no
     * request is made, and the null branch just clears the spinner.
     */
    private suspend fun updateContactAvatar(
        contactId: String
    ) {
        val fileType = "png"
        val imagePart = avatarFilePath?.let { FileUtils.createFilePart(it,fileType) }
        when (val response =
            imagePart?.let {
                contactInteractor.updateContactAvatar(
                    contactId = contactId,
                    image = it
                )
            }
        ) {
            is NetworkResult.Success -> {
                // Every outcome only clears the spinner; an upload failure shows no message and
                // does not block the invite flow.
                updateState { copy(isLoading = false) }
            }

            is NetworkResult.ApiError,
            is NetworkResult.CustomSuccess,
            is NetworkResult.NetworkError,
            is NetworkResult.UnknownError -> updateState { copy(isLoading = false) }

           null -> updateState { copy(isLoading = false) }
        }
    }
}
