/*
 * Drives the contact list screen: each ContactEvent passed to onEvent either updates the shared
 * ContactListScreenState, calls ContactInteractor, or navigates through NavigationManager. A
 * fetched contact list is turned into sorted KidsContactDetail rows only when the kid list is
 * already in state, so KidList must be handled before GetContacts or the rows are never built.
 * Resend builds an invite link through GuardianInvitationUtils and sends a localized SMS from its
 * callback. Delete calls the interactor, then removes the contact from the repository and the
 * rows. GetArgument must run before NavigateToAddEditContactScreen because the route reads a
 * lateinit user id.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import android.net.Uri
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.contacts.ContactInteractor
import com.meldalio.tworld.connect.contacts.GuardianInviteLinkCallback
import com.meldalio.tworld.connect.contacts.KidsContactDetailMapper
import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.connect.contacts.state.ContactListScreenState
import com.meldalio.tworld.connect.navigation.ConnectInternalNavRoutes
import com.meldalio.tworld.connect.utils.GuardianInvitationUtils
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.AccessInvites
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.AssignedChild
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.ContactLevel
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.CountryCode
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.KidsContactDetail
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.AppUtils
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
import timber.log.Timber

/**
 * Hilt-injected ViewModel; mAnalyticsHelper goes only to BaseViewModel, whose trackEvent and
 * updateState this class uses.
 */
@HiltViewModel
class ContactListViewModel @Inject constructor(
    private val contactInteractor: ContactInteractor,
    private val snackBarDelegate: SnackBarDelegate,
    private val languageService: LanguageService,
    mAnalyticsHelper: IAnalyticsHelper,
    val mEnvironment: IEnvironment,
    private val deeplinkUtils: DeeplinkUtils,
    private val mNavigationManager: NavigationManager
) :
    BaseViewModel<ContactEvent, ContactListScreenState>(mAnalyticsHelper) {
    /**
     * Set only by the GetArgument event and read only when building the add/edit route; reading it
     * before GetArgument has run throws UninitializedPropertyAccessException.
     */
    private lateinit var loggedInUserId: String

    /**
     * Shared by the failure branches of both the fetch and the delete calls, so every failure
     * shows the same message, icon and action label.
     */
    private fun showErrorSnackbar() {
        snackBarDelegate.showSnackBar(
            message = languageService.getFormattedString(2132019964),
            additionalBottomPadding = TWValues.literals.m,
            type = 1,
            iconRes = 2131234565,
            leftIconTintType = 2,
            actionLabel = languageService.getFormattedString(2132019956)
        )
    }

    /**
     * Reads contactType from the current state; because the property is nullable, a null type
     * yields the text "null" rather than an empty string.
     */
    fun getCountText(): String {
        return state.value.contactType.toString()
    }

    /**
     * Builds a readable list of first names for the kids assigned to a contact, or null when there
     * are none to show.
     */
    fun getAssignedKidNames(contact: KidsContactDetail, kidList: List<Kid>): String? {
        // Each assigned child id is looked up in kidList; ids with no matching kid or a kid with
        // no name are dropped, so the result can be shorter than assignedChildren.
        val assignedKidNames = contact.assignedChildren?.mapNotNull { assignedChild ->
            kidList.firstOrNull { it.id == assignedChild.id }?.name
        }

        // Only the text before the first space of each name is kept. Example: "Ann Lee", "Bo
        // Park", "Cy" give "Ann, Bo", then the localized joining string, then "Cy".
        return assignedKidNames?.map { it.split(" ").first() }?.let { kidName ->
            when {
                // A single kid is returned as the bare first name, with no joining string.
                kidName.size == 1 -> {
                    kidName.first()
                }

                kidName.size == 2 -> {
                    kidName.first() + " " + languageService.getFormattedString(2132020017) + " " + kidName.last()
                }

                // subList(0, lastIndex) leaves out the last name, which is appended after the
                // joining string instead of after a comma.
                kidName.size > 2 -> {
                    kidName.subList(
                        0, kidName.lastIndex
                    )
                        .joinToString(", ") + " " + languageService.getFormattedString(2132020017) + " " + kidName.last()
                }

                else -> {
                    // Reached only for an empty list, such as when no assigned id matched kidList;
                    // a null assignedChildren already yields null before the when.
                    null
                }
            }
        }
    }

    /**
     * Starts with no data, no dialogs and no loading; kidList and contactDetailList remain null
     * until their events fill them.
     */
    override fun createInitialState(): ContactListScreenState {
        return ContactListScreenState(
            loading = false,
            contactList = null,
            kidList = null,
            contactDetailList = null,
            isPhoneContactPermissionDialogRequested = false,
            showDeleteContactDialog = false,
            deleteContactId = null,
            contactType = null
        )
    }

    /**
     * The fixed channel, sub-section and version attributes are written first and the caller's map
     * is added after, so a caller key with the same name replaces the default.
     */
    fun trackAnalyticsEvent(eventCategory: String, eventAction: String, attributes: Map<String, Any>) {
        val eventAttributes = hashMapOf<String, Any>()
        eventAttributes["channel"] = "Connect"
        eventAttributes["sub_section"] = "People"
        eventAttributes["event_version"] = 2
        eventAttributes.putAll(attributes)

        // The action is always "Event Attribute"; the caller's eventAction becomes the event name.
        trackEvent(
            category = eventCategory,
            action = "Event Attribute",
            name = eventAction,
            props = eventAttributes
        )
    }

    /**
     * Every event is handled here: network work runs in viewModelScope, and state changes go
     * through updateState.
     */
    override fun onEvent(event: ContactEvent) {
        when (event) {
            is ContactEvent.GetContacts -> {
                viewModelScope.launch {
                    // Set inside the coroutine, so loading starts once the launch runs. It is
                    // cleared on success, whether or not the list is applied, or by the error
                    // branch.
                    setLoading(true)
                    when (val response = contactInteractor.getContacts()) {
                        is NetworkResult.Success -> {
                            setLoading(false)
                            // If the response has no data or list, or kidList is still null in
                            // state, the block does nothing and the previously shown rows stay,
                            // with loading already cleared.
                            response.response.data?.contactList?.let { contactList ->
                                state.value.kidList?.let { kidsList ->
                                    updateState {
                                        val contactDetailList = ArrayList<KidsContactDetail>()
                                        contactList.forEach { contact ->
                                            if (!contact.id.isNullOrEmpty() && contact.msisdn.isNullOrEmpty().not()) {
                                                // Only ADMIN and GUARDIAN map to their own level;
                                                // any other or null type becomes BASIC.
                                                val contactTypeValue =
                                                    when (contact.type) {
                                                        Contact.Type.ADMIN -> ContactLevel.ADMIN
                                                        Contact.Type.GUARDIAN -> ContactLevel.GUARDIAN
                                                        else -> ContactLevel.BASIC
                                                    }
                                                val associatedKids = ArrayList<AssignedChild>()
                                                // Assigned children are collected in the order of
                                                // the kid list, and entries in contact.things whose
                                                // key matches no known kid are left out.
                                                kidsList.forEach { kidData ->
                                                    contact.things?.forEach { things ->
                                                        if (things.key == kidData.id)
                                                            associatedKids.add(
                                                                AssignedChild(
                                                                    things.key,
                                                                    things.value,
                                                                    kidData.name
                                                                )
                                                            )
                                                    }
                                                }
                                                // Name example: firstName "Ann" with lastName "Lee"
                                                // gives "Ann Lee"; an empty or null lastName gives
                                                // just the first name, or "" when that is null too.
                                                val contactDetail = KidsContactDetail(
                                                    id = contact.id ?: "",
                                                    name = if (contact.lastName.isNullOrEmpty()) {
                                                        contact.firstName ?: ""
                                                    } else {
                                                        "${contact.firstName} ${contact.lastName}"
                                                    },
                                                    countryCode = if (contact.countryCode.isNullOrEmpty()) {
                                                        // A missing country code falls back to
                                                        // CountryCode.USA.text; otherwise "+" is prefixed,
                                                        // so "44" becomes "+44".
                                                        CountryCode.USA.text
                                                    } else {
                                                        "+${contact.countryCode}"
                                                    },
                                                    phoneNumber = contact.msisdn ?: "",
                                                    avatarUrl = contact.iconUrl ?: "",
                                                    imageBitmap = null,
                                                    permissionLevel = contactTypeValue,
                                                    assignedChildren = associatedKids,
                                                    isEmergencyContact = contact.emergency,
                                                    hasAnUnclaimedInvite = contact.accessInvites?.any { it.accessInviteId != null && it.accessInviteStatus == "UNCLAIMED" }
                                                        ?: false,
                                                    accessInvites = if (contact.accessInvites.isNullOrEmpty().not()) {
                                                        // The first UNCLAIMED invite is kept; with none, an
                                                        // empty AccessInvites is used. Unlike
                                                        // hasAnUnclaimedInvite, this filter does not require
                                                        // a non-null accessInviteId, so the two fields can
                                                        // disagree.
                                                        contact.accessInvites?.filter { it.accessInviteStatus == "UNCLAIMED" }
                                                            ?.let { it -> if (it.isNotEmpty()) it.first() else AccessInvites("", listOf(), "") }
                                                    } else {
                                                        AccessInvites("", listOf(), "")
                                                    }
                                                )
                                                contactDetailList.add(contactDetail)
                                            }
                                        }
                                        // The list is sorted in place with the Comparator exposed
                                        // as cache, before the state copy, so the screen receives
                                        // rows already in order.
                                        contactDetailList.sortWith(KidsContactDetailMapper().cache)
                                        // contactList keeps the raw response, including skipped
                                        // contacts, while contactDetailList holds only the
                                        // filtered, sorted rows.
                                        it.copy(
                                            loading = false,
                                            contactList = response.response.data?.contactList,
                                            contactDetailList = contactDetailList
                                        )
                                    }
                                }
                            }
                        }

                        else -> {
                            // Every non-Success result, CustomSuccess included, takes this branch
                            // and shows the error snackbar.
                            setLoading(false)
                            showErrorSnackbar()
                        }
                    }
                }
            }

            is ContactEvent.KidList -> {
                // Read synchronously on the calling thread; a null result sets kidList to null,
                // which later makes GetContacts skip building rows.
                val kidList = contactInteractor.kidsWatchRepository.getKidList()
                updateState {
                    it.copy(
                        kidList = kidList?.things
                    )
                }
            }

            is ContactEvent.OnResendClick -> {
                // Tracked before the link is requested, so the click is recorded even if no link
                // or SMS follows.
                trackAnalyticsEvent(
                    eventCategory = "Watch settings",
                    eventAction = "Resend Contact Assignment",
                    attributes = hashMapOf(
                        "action" to "Button Click",
                        "label" to "Resend",
                        "screen_name" to "Contacts",
                        "sub_category" to "Add New Contact",
                        "click_to_action" to "1"
                    )
                )
                val contactDetails = event.contact
                val kidList = event.kidList
                val context = event.context
                // Null thing ids are dropped before they go into the link, and a contact with no
                // invite sends an empty invite id.
                val thingIdFilter: ArrayList<String> = arrayListOf()
                val thingIds = contactDetails.accessInvites?.thingIds
                thingIds?.filterNotNull()?.forEach { kidId -> thingIdFilter.add(kidId) }
                val accessInviteId = contactDetails.accessInvites?.accessInviteId ?: ""
                // The rest of the work happens only in the callback; nothing here waits for it or
                // changes state.
                GuardianInvitationUtils.generateUniversalLink(accessInviteId,
                    thingIdFilter,
                    deeplinkUtils,
                    mEnvironment,
                    object : GuardianInviteLinkCallback {
                        override fun onInviteLinkReceived(uri: Uri) {
                            var name: String? = null
                            // Without a phone number no message is built and no SMS is sent.
                            contactDetails.phoneNumber?.let { phoneNumber ->
                                val uriString = uri.toString()
                                // Guardian contacts get a template that takes the contact name,
                                // kid names, phone number and link; it is used only when kid names
                                // and phone are both non-null.
                                name = if (contactDetails.isGuardianContact()) {
                                    val kidNames = getAssignedKidNames(contactDetails, kidList)
                                    val guardianPhoneNumber = contactDetails.phoneNumber
                                    if (kidNames != null && guardianPhoneNumber != null) {
                                        languageService.getTranslationWithArgs(
                                            2132020062,
                                            contactDetails.name, kidNames,
                                            guardianPhoneNumber,
                                            uriString
                                        ).toString()
                                    } else {
                                        null
                                    }
                                } else {
                                    contactDetails.name?.let { contactName ->
                                        getAssignedKidNames(contactDetails, kidList)?.let { kidNames ->
                                            if (kidList.size > 1) {
                                                languageService.getTranslationWithArgs(
                                                    2132020056,
                                                    contactName, kidNames
                                                ).toString()
                                            } else {
                                                languageService.getTranslationWithArgs(
                                                    2132020057,
                                                    contactName, kidNames
                                                ).toString()
                                            }
                                        }
                                    }
                                }
                                // A null message, from missing names or kids, means no SMS is sent
                                // and nothing is reported to the user.
                                name?.let {
                                    AppUtils.sendSms(context, phoneNumber, it)
                                }
                            }

                        }

                        // Cancellation is only logged; the user sees no message.
                        override fun onInviteLinkCancelled() {
                            Timber.d("onUniversalLinkFailed")
                        }
                    })
            }

            is ContactEvent.NavigateBack -> {
                mNavigationManager.dispatchCommand(NavigationBase.closeScreen)
            }

            is ContactEvent.NavigateToAddEditContactScreen -> {
                // Example: isEdit true, selectedPhoneContactId 5 and user "u1" give the route
                // followed by "?IS_EDIT=true?SELECTED_PHONE_CONTACT=5?LOGGED_IN_USER_ID=u1".
                mNavigationManager.navigateToRoute(
                    "${ConnectInternalNavRoutes.WATCH_CONTACT_ADD_EDIT_SCREEN.route}?IS_EDIT=${event.isEdit}?SELECTED_PHONE_CONTACT=${event.selectedPhoneContactId}?LOGGED_IN_USER_ID=$loggedInUserId"
                )
            }

            is ContactEvent.OnPhoneContactPermissionRequest -> {
                updateState { it.copy(isPhoneContactPermissionDialogRequested = event.isPermissionRequested) }
            }

            is ContactEvent.GetArgument -> {
                // A missing bundle or key stores an empty string, which keeps later route building
                // from throwing.
                loggedInUserId = event.argument?.getString("LOGGED_IN_USER_ID") ?: ""
            }

            is ContactEvent.ShowDeleteContactDialog -> {
                // The dialog flag, the id to delete and the type are stored together, so
                // getCountText and the delete confirmation read values from the same request.
                updateState {
                    it.copy(
                        showDeleteContactDialog = event.isDialogShown,
                        deleteContactId = event.contactId,
                        contactType = event.contactType
                    )
                }
            }

            is ContactEvent.OnDeleteContact -> {
                // A null contactId does nothing. Here loading is set before the launch, unlike
                // GetContacts, which sets it inside the coroutine.
                event.contactId?.let { contactId ->
                    setLoading(true)
                    viewModelScope.launch {
                        when (val response = contactInteractor.deleteContact(contactId)) {
                            is NetworkResult.Success -> {
                                setLoading(false)
                                // The contact is removed from the repository and from the
                                // displayed rows, but the stored raw contactList still contains
                                // it.
                                contactInteractor.contactRepository.removeContact(contactId)
                                updateState {
                                    it.copy(contactDetailList = it.contactDetailList?.filter { contactDetail ->
                                        contactDetail.id != contactId
                                    })
                                }
                                // Sent only after a successful delete, so the event marks a
                                // confirmed removal.
                                trackAnalyticsEvent(
                                    eventCategory = "Contact Management", eventAction = "Contact Removed Confirmed", attributes = hashMapOf(
                                        "action" to "Alert",
                                        "label" to "Contact Removed",
                                        "screen_name" to "Contacts",
                                        "page_alert" to "1"
                                    )
                                )
                                // Success snackbar with its own message, icon and action label,
                                // and explicit content and action colors.
                                snackBarDelegate.showSnackBar(
                                    message = languageService.getFormattedString(2132020029),
                                    type = 1,
                                    iconRes = 2131234567,
                                    leftIconTintType = 2,
                                    actionLabel = languageService.getFormattedString(2132021333),
                                    contentColor = Color.DarkGray,
                                    actionLabelColor = Color.Red
                                )
                            }

                            is NetworkResult.ApiError -> {
                                setLoading(false)
                                showErrorSnackbar()
                            }

                            is NetworkResult.CustomSuccess -> {
                                // CustomSuccess only clears loading: no snackbar is shown and the
                                // contact is not removed.
                                setLoading(false)
                            }

                            is NetworkResult.NetworkError -> {
                                setLoading(false)
                                showErrorSnackbar()
                            }

                            is NetworkResult.UnknownError -> {
                                setLoading(false)
                                showErrorSnackbar()
                            }
                        }
                    }
                }
            }

            is ContactEvent.OnAnalyticsEvent -> {
                // Passes the event's category, action and attributes straight through, so they get
                // the same default attributes.
                trackAnalyticsEvent(event.eventCategory, event.eventAction, event.attributeMap)
            }
        }
    }

    /**
     * Changes only the loading flag in a copy of the state and leaves every other field as it is.
     */
    private fun setLoading(loading: Boolean) {
        updateState { it.copy(loading = loading) }
    }


}
