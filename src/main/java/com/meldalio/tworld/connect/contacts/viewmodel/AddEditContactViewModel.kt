/*
 * Drives an add or edit contact form. GetArguments reads the logged-in user id, the edit flag and
 * the selected contact id from a Bundle. It then builds the user's children list, with selection
 * and nickname taken from the contact's things map, records the number of every stored contact,
 * and seeds the form through InitContactDetailsReducer. Field events copy input into the state and
 * then call updateNextButtonState. In add mode that method checks isFormValid; in edit mode it
 * compares the form against the loaded contact. Saving and deleting run on viewModelScope through
 * ContactInteractor, and failures clear loading and show a snackbar. The fields contact,
 * isEditMode, existingMsisdns and avatarFilePath are shared across events, so the edit and
 * duplicate-number checks only work after GetArguments has run.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.contacts.ContactInteractor
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.navigation.ConnectInternalNavRoutes
import com.meldalio.tworld.connect.utils.BitmapUtils
import com.meldalio.tworld.connect.utils.FileUtils
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.CreateContactRequest
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.feature.connectinterface.models.kidswatch.contacts.CountryCodeValue
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.AssignedChildrenToContact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing.Kid
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.core.navigation.NavigationManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Screen state for adding or editing a contact. GetArguments loads the contact, the children and
 * the existing numbers, and later events edit the form held in the state. isEditMode decides how the
 * Next button is enabled.
 */
@HiltViewModel
class AddEditContactViewModel @Inject constructor(
    mAnalyticsHelper: IAnalyticsHelper,

    private val contactInteractor: ContactInteractor,
    private val mNavigationManager: NavigationManager,
    private val deeplinkUtils: DeeplinkUtils,
    private val mEnvironment: IEnvironment,
    val languageService: LanguageService,
    private val snackBarDelegate: SnackBarDelegate,
    internal val authServiceProvider: AuthServiceProvider,
) : BaseViewModel<AddEditContactEvent, AddEditContactScreenState>(mAnalyticsHelper) {
    /**
     * Kids from getKidList whose userId equals loggedInUserId followed by ":tmo". It stays null
     * until GetArguments runs, and also when the kid list has no things.
     */
    private var assignedChildren: ArrayList<Kid>? = null
    /**
     * The contact whose id matches the SELECTED_PHONE_CONTACT argument. In add mode the lookup
     * uses an empty id instead of a bundle value.
     */
    internal var contact: Contact? = null
    /**
     * Assigned only in GetArguments, so navigating to the kids screen before that event throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var loggedInUserId: String
    /**
     * Path of the PNG saved from the last picked bitmap. An empty value means no new avatar, and
     * updateContactDetails uploads a file only when this is non-empty.
     */
    private var avatarFilePath = ""
    /**
     * Set from the IS_EDIT argument. It chooses between the add-mode and edit-mode rules in
     * updateNextButtonState, and it gates reading of the selected contact id.
     */
    internal var isEditMode = false
    /**
     * Numbers of all stored contacts, kept as strings for the duplicate checks. Entries are
     * appended each time GetArguments is handled and are not cleared, and repeated entries do not
     * change the result of contains.
     */
    private val existingMsisdns = arrayListOf<String>()

    var tempText: String = ""
    /**
     * Set to true by OnUpdateAssignedChildrenContactList and not reset in this class. In edit
     * mode, once set, the form counts as changed.
     */
    private var childrenListUpdated: Boolean = false

    /**
     * Positional defaults include CountryCodeValue.USCANADA.code, "BASIC" and an empty children
     * list. Their meaning depends on the parameter order of AddEditContactScreenState, so keep
     * this list in step with that constructor when fields change.
     */
    override fun createInitialState() = AddEditContactScreenState(
        null, "", "", "", CountryCodeValue.USCANADA.code, 0, "", "BASIC",
        false, true, null, false, false, false, false, false, false, ArrayList(), null, false, false,
        false, false, false, false, false, false, "", "", false, false, false, false
    )

    /**
     * Sends the form to the server only when isFormValid passes. If any check fails, only
     * contactFirstNameRequired is raised, whichever check it was.
     */
    fun updateContactDetails() {
        if (isFormValid()) {
            // Loading is raised before the coroutine starts. It is cleared either on success or
            // inside handleErrorResponseForContactUpdate.
            updateState { it.copy(loading = true) }
            viewModelScope.launch {
                // Email and iconUrl come unchanged from the loaded contact, and displayNames keeps
                // only the children marked isSelected. Contact.Type.valueOf throws
                // IllegalArgumentException if contactType does not name an enum constant.
                val result = contactInteractor.updateContact(
                    contact?.id.orEmpty(),
                    CreateContactRequest(
                        msisdn = state.value.contactMobileNumber,
                        countryCode = state.value.contactCountryCodeValue,
                        firstName = state.value.contactFirstName,
                        lastName = state.value.contactLastName,
                        emergency = state.value.isEmergencyContact,
                        email = contact?.email,
                        displayNames = state.value.assignedChildrenList.filter { it.isSelected },
                        iconUrl = contact?.iconUrl,
                        type = Contact.Type.valueOf(state.value.contactType)
                    )
                )
                // Clearing isContactDetailsChanged makes the edit form read as saved again.
                if (result is NetworkResult.Success) {
                    updateState { it.copy(loading = false, isContactDetailsChanged = false) }
                    // The avatar is sent as a "png" file part only after the details call
                    // succeeds, and only when a new image was saved to avatarFilePath.
                    if (avatarFilePath.isNotEmpty()) {
                        contactInteractor.updateContactAvatar(contact?.id.orEmpty(), FileUtils.createFilePart(avatarFilePath, "png"))
                    }
                } else {
                    handleErrorResponseForContactUpdate()
                }
            }
        } else {
            updateState { it.copy(contactFirstNameRequired = true) }
        }
    }

    /**
     * In add mode the button needs a valid form, no duplicate number and no invalid-number flag.
     * In edit mode it first works out whether anything differs from the loaded contact.
     */
    fun updateNextButtonState() {
        if (!isEditMode) {
            if (isFormValid() && !state.value.isNumberAssignedToAnotherContact && !state.value.mobileInvalidError) {
                updateState { it.copy(isNextButtonEnabled = true) }
            } else {
                updateState { it.copy(isNextButtonEnabled = false) }
            }
        } else {
            // Each comparison is ORed into the flag. For example, if the loaded first name is
            // "Ana" and the form still shows "Ana" but the last name was changed, the flag becomes
            // true at the next step.
            var isEditingInProgress = state.value.contactFirstName != contact?.firstName
            isEditingInProgress =
                isEditingInProgress || (state.value.contactLastName != contact?.lastName)
            isEditingInProgress =
                isEditingInProgress || (state.value.contactCountryCodeValue != contact?.countryCode)
            isEditingInProgress =
                isEditingInProgress || (state.value.contactMobileNumber != contact?.msisdn)
            isEditingInProgress =
                isEditingInProgress || (state.value.contactType != contact?.type?.name)
            // When no contact was loaded this term yields true, so edit mode without a contact
            // always counts as changed.
            isEditingInProgress =
                isEditingInProgress || (contact?.let { state.value.isEmergencyContact != it.emergency }
                    ?: true)
            isEditingInProgress = isEditingInProgress || childrenListUpdated
            isEditingInProgress = isEditingInProgress || state.value.isContactAvatarUpdated

            // isContactDetailsChanged is stored whether or not the button is then touched.
            updateState { it.copy(isContactDetailsChanged = isEditingInProgress) }
            // When nothing differs, isNextButtonEnabled keeps whatever an event handler last
            // wrote, for example the value preset by OnUpdateContactFirstName.
            if (isEditingInProgress) {
                // Unlike add mode, this branch does not look at mobileInvalidError.
                if (isFormValid() && !state.value.isNumberAssignedToAnotherContact) {
                    updateState { it.copy(isNextButtonEnabled = true) }
                } else {
                    updateState { it.copy(isNextButtonEnabled = false) }
                }
            }
        }


    }


    /**
     * The with block lets navigateToRoute and navigateToRoot resolve on the navigation manager.
     */
    override fun onEvent(
        event: AddEditContactEvent
    ) {
        with(mNavigationManager) {
            when (event) {
                is AddEditContactEvent.NavigateToSelectKidsForContactScreen -> {
                    // Form values go into the route exactly as typed, with no encoding, and each
                    // key=value pair is prefixed with "?".
                    if (isFormValid()) {
                        navigateToRoute(
                            "${ConnectInternalNavRoutes.WATCH_CONTACTS_SELECT_KIDS_FOR_CONTACT_SCREEN.route}" +
                                "?CONTACT_FIRST_NAME=${state.value.contactFirstName}" +
                                "?CONTACT_LAST_NAME=${state.value.contactLastName}" +
                                "?CONTACT_COUNTRY_CODE=${state.value.contactCountryCodeValue}" +
                                "?CONTACT_MOBILE_NUMBER=${state.value.contactMobileNumber}" +
                                "?CONTACT_TYPE=${state.value.contactType}" +
                                "?IS_EMERGENCY_CONTACT=${state.value.isEmergencyContact}" +
                                "?CONTACT_AVATAR_FILE_PATH=$avatarFilePath" +
                                "?LOGGED_IN_USER_ID=$loggedInUserId"
                        )
                    }
                }

                is AddEditContactEvent.NavigateBack -> {
                    navigateToRoot()
                }

                is AddEditContactEvent.ShowAvatarPickerSheet -> {
                    updateState { _ ->
                        state.value.copy(
                            isAvatarPickerShown = event.isAvatarPickerSheetShow
                        )
                    }
                }

                is AddEditContactEvent.GetArguments -> {
                    // A missing bundle gives an empty user id and add mode.
                    loggedInUserId = event.arguments?.getString("LOGGED_IN_USER_ID") ?: ""
                    isEditMode = (event.arguments?.getBoolean("IS_EDIT") ?: (false))
                    // The selected contact id is read only in edit mode.
                    val phoneContactFromDeeplink = if (isEditMode) {
                        event.arguments?.getString("SELECTED_PHONE_CONTACT") ?: ""
                    } else {
                        ""
                    }
                    val things = contactInteractor.kidsWatchRepository.getKidList()?.things
                    // For example, loggedInUserId "u1" keeps only the kids whose userId is
                    // "u1:tmo".
                    assignedChildren = things?.filterTo(ArrayList<Kid>()) {
                        it.userId == "${loggedInUserId}:tmo"
                    }
                    contact = contactInteractor.contactRepository.getContactList()
                        .firstOrNull { it.id == phoneContactFromDeeplink }
                    // Builds one entry per assigned child, in list order. For example, kids k1 and
                    // k2 with contact things {k2: "Grandpa"} give k1 with nickname "" and not
                    // selected, and k2 with nickname "Grandpa" and selected. With no contact
                    // loaded, every child is unselected and has an empty nickname.
                    val assignedChildrenContactList: List<AssignedChildrenToContact> = when {
                        assignedChildren.isNullOrEmpty() -> emptyList()
                        else -> {
                            val children = (0..(assignedChildren?.lastIndex ?: 0)).map {
                                var isSelected = false
                                var nickName = ""
                                contact?.let { nickNameMap ->
                                    nickNameMap.things?.forEach { nickNameMaps ->
                                        if (nickNameMaps.key == assignedChildren?.get(it)?.id) {
                                            nickName = nickNameMaps.value
                                            isSelected = true
                                        }
                                    }
                                }
                                AssignedChildrenToContact(
                                    assignedChildren?.get(it)?.id,
                                    assignedChildren?.get(it)?.name,
                                    nickName,
                                    assignedChildren?.get(it)?.avatarUrl,
                                    isSelected
                                )
                            }
                            children.filter { it.isSelected }
                            // The full list, selected and unselected children alike, is what the
                            // state receives.
                            children
                        }
                    }

                    // msisdn goes through toString, so a null number is stored as the text "null".
                    val contacts = contactInteractor.contactRepository.getContactList()
                    contacts.forEach {
                        existingMsisdns.add(it.msisdn.toString())
                    }
                    // This first update publishes the loaded contact, the mode and the children
                    // list before the reducer runs.
                    updateState {
                        state.value.copy(
                            loading = false,
                            contactDetails = contact,
                            isEdit = isEditMode,
                            assignedChildrenList = assignedChildrenContactList
                        )
                    }
                    // The reducer receives this view model after contact, isEditMode and the
                    // children list have been set above, so those are the values it can see.
                    updateState { InitContactDetailsReducer(this@AddEditContactViewModel, phoneContactFromDeeplink, assignedChildrenContactList)(it) }
                }

                is AddEditContactEvent.AskPermissionForContact -> {
                    updateState { _ ->
                        state.value.copy(
                            isPermissionAskFromUserForPickContact = event.isPermissionAsk
                        )
                    }

                }

                is AddEditContactEvent.ShowContactTypeBottomSheet -> {
                    updateState { _ ->
                        state.value.copy(
                            isContactTypeBottomSheetOpen = event.isContactTypeBottomSheetOpen
                        )
                    }
                }

                is AddEditContactEvent.FetchDataFromPhoneContact -> {
                    // A picked number counts as a duplicate only when another contact already has
                    // it. For example, while editing the contact whose msisdn is 5551234567,
                    // picking 5551234567 again is not flagged.
                    var isExists = false
                    val phoneContact = event.phoneContact
                    if (existingMsisdns.contains(phoneContact.phoneNumber)) {
                        if(phoneContact.phoneNumber!=contact?.msisdn.toString()){
                            isExists = true
                            updateState { it.copy(isNumberAssignedToAnotherContact = true) }
                        }
                    }

                    // First name and number are replaced from the phone contact, and the last name
                    // is cleared.
                    updateState {
                        state.value.copy(
                            contactFirstName = phoneContact.firstName.orEmpty(),
                            contactLastName = "",
                            isPermissionAskFromUserForPickContact = false,
                            contactMobileNumber = phoneContact.phoneNumber.orEmpty(),
                            isNumberAssignedToAnotherContact = isExists
                        )
                    }
                    // Only isContactAvatarUpdated is set in state here, not contactImageBitmap, so
                    // isFormValid still relies on any bitmap already held or on contactImageUrl.
                    // The copied bitmap is saved under a fixed file name.
                    if (phoneContact.imageBitmap != null) {
                        updateState { it.copy(isContactAvatarUpdated = true) }
                        val copy = BitmapUtils.copyBitmap(
                            phoneContact.imageBitmap!!.asImageBitmap().asAndroidBitmap()
                        )
                        avatarFilePath =
                            BitmapUtils.saveBitmap(
                                context = event.activity,
                                orgbitmap = copy,
                                fileName = "contactProfileImage.png"
                            )
                    } else {
                        // Without a phone image the bitmap is cleared, so the form stays valid
                        // only if contactImageUrl is set.
                        updateState { it.copy(contactImageBitmap = null) }
                    }
                    updateNextButtonState()
                }

                is AddEditContactEvent.OnUpdateEmergencyContact -> {
                    updateState { _ ->
                        state.value.copy(isEmergencyContact = event.isEmergencyContact)
                    }
                    updateNextButtonState()
                }

                is AddEditContactEvent.OnUpdateContactImageBitmap -> {
                    // The state keeps the new bitmap for display and closes the picker. A copy is
                    // then written to disk so updateContactDetails can upload it.
                    updateState { _ ->
                        state.value.copy(isContactAvatarUpdated = true, isAvatarPickerShown = false,contactImageBitmap=event.contactImageBitmap)
                    }
                    val contactImageBitmap =
                        BitmapUtils.copyBitmap(event.contactImageBitmap.asAndroidBitmap())

                    avatarFilePath =
                        BitmapUtils.saveBitmap(
                            context = event.activity,
                            orgbitmap = contactImageBitmap,
                            fileName = "contactProfileImage.png"
                        )
                    updateNextButtonState()
                }

                is AddEditContactEvent.OnEnableOrDisableNextButton -> {
                    updateState { _ ->
                        state.value.copy(isNextButtonEnabled = event.isEnable)
                    }
                }

                is AddEditContactEvent.OnUpdateCountryCode -> {
                    updateState { _ ->
                        state.value.copy(contactCountryCodeValue = event.countryCodeValue, contactCountryCodeSelectedIndex = event.countryCodeSelectedIndex)
                    }
                    updateNextButtonState()
                }

                is AddEditContactEvent.OnUpdateContactMobileNumber -> {
                    // A duplicate check runs first, then validation: digits only and 10 to 30
                    // characters. For example, "12345" and "55512a4567" set mobileInvalidError,
                    // while "5551234567" with no match in existingMsisdns passes.
                    val isExists =
                        existingMsisdns.contains(event.mobileNumber) && event.mobileNumber != contact?.msisdn.toString()
                    // Neither this branch nor the invalid-number branch calls
                    // updateNextButtonState, so the button keeps its previous value.
                    if (isExists) {
                        updateState { _ ->
                            state.value.copy(
                                contactMobileNumber = event.mobileNumber,
                                                                isNumberAssignedToAnotherContact = true,
                                mobileInvalidError = false,
                            )
                        }
                    } else {
                        val regex = Regex("^[0-9]*$")
                        if (event.mobileNumber.length < 10 || event.mobileNumber.length > 30 || !regex.matches(
                                event.mobileNumber
                            )
                        ) {
                            updateState { _ ->
                                state.value.copy(
                                    contactMobileNumber = event.mobileNumber,
                                                                        isNumberAssignedToAnotherContact = false,
                                    mobileInvalidError = true
                                )
                            }
                        } else {
                            // The length-based preset is replaced by updateNextButtonState in add
                            // mode, and in edit mode only when something has changed.
                            updateState { _ ->
                                state.value.copy(
                                    contactMobileNumber = event.mobileNumber,
                                                                        isNumberAssignedToAnotherContact = false,
                                    mobileInvalidError = false,
                                    isNextButtonEnabled = event.mobileNumber.length >= 10
                                )
                            }
                            updateNextButtonState()
                        }
                    }
                }

                is AddEditContactEvent.OnUpdateContactFirstName -> {
                    // The emptiness test here is not trimmed, while isFormValid trims, so "  "
                    // clears the required flag but still fails validation.
                    val isFirstNameEmpty = event.firstname.isEmpty()
                    updateState { _ ->
                        state.value.copy(
                            contactFirstName = event.firstname,
                            contactFirstNameRequired = isFirstNameEmpty,
                            isNextButtonEnabled = event.firstname.isNotEmpty()
                        )
                    }
                    updateNextButtonState()


                }

                is AddEditContactEvent.OnUpdateContactLastName -> {
                    updateState { _ ->
                        state.value.copy(contactLastName = event.lastname)
                    }
                    updateNextButtonState()

                }

                is AddEditContactEvent.OnUpdateContactType -> {
                    // "PRIMARY_PARENT" is stored as "ADMIN", and every other value is stored as
                    // given. The stored value must name a Contact.Type constant for
                    // updateContactDetails to work.
                    updateState { _ ->
                        state.value.copy(
                            isContactTypeBottomSheetOpen = false,
                            contactType = if (event.contactType == "PRIMARY_PARENT") "ADMIN" else event.contactType
                        )
                    }
                    updateNextButtonState()
                }

                is AddEditContactEvent.ShowContactNicknameBottomSheet -> {
                    updateState { _ ->
                        state.value.copy(
                            isContactNicknameBottomSheetOpen = event.isContactNickNameSheetOpen,
                        )
                    }
                }

                is AddEditContactEvent.OnUpdateContactDetailsDialogShow -> {
                    updateState { _ ->
                        state.value.copy(isSaveContactDetailsDialogShown = event.isSaveContactDetailsDialogShown)
                    }
                }

                is AddEditContactEvent.OnUpdateContactDetails -> {
                    updateContactDetails()
                }

                is AddEditContactEvent.OnDeleteContact -> {
                    // The id is captured before the coroutine starts. On success the contact is
                    // also removed from the local repository before the screen returns to root.
                    val ids = contact?.id
                    updateState { it.copy(isDeleteContactConfirmationDialogShown = false, loading = true) }
                    viewModelScope.launch {
                        if (contactInteractor.deleteContact(ids.orEmpty()) is NetworkResult.Success) {
                            contactInteractor.contactRepository.removeContact(ids.orEmpty())
                            updateState { state.value.copy(loading = false) }
                            navigateToRoot()
                        } else {
                            handleErrorResponseForContactUpdate()
                        }
                    }
                }

                is AddEditContactEvent.OnUpdateAssignedChildrenContactList -> {
                    // The whole list is replaced, and the flag marks the edit form as changed.
                    updateState { _ ->
                        state.value.copy(
                            assignedChildrenList = event.assignedChildrenContactList,
                        )
                    }
                    childrenListUpdated = true
                    updateNextButtonState()
                }

                is AddEditContactEvent.ShowWantToCancelDialog -> {
                    updateState { _ ->
                        state.value.copy(isWantToCancelChangesDialogShown = event.isWantToCancelDialogShown)
                    }

                }

                is AddEditContactEvent.ShowOnDeleteContactConfirmationDialog -> {
                    updateState { _ ->
                        state.value.copy(isDeleteContactConfirmationDialogShown = event.isDialogShown)
                    }
                }

                is AddEditContactEvent.ShowUpdateContactTypeDialog -> {
                    updateState { _ ->
                        state.value.copy(isUpdateContactTypeDialogShown = event.isDialogShown)
                    }
                }

                is AddEditContactEvent.OnSendInvitationLinkToContact -> {
                    // Sending an invitation performs the same update as saving the details.
                    updateContactDetails()
                }

                is AddEditContactEvent.NavigateToEditAdminContact -> {
                    navigateToRoute(NavigationBase.meSyncupMsisdn.destination)
                }

                is AddEditContactEvent.OnErrorUpdate -> {
                    // Only recomputes the duplicate flag, using the same rule as
                    // OnUpdateContactMobileNumber.
                    val isExists =
                        existingMsisdns.contains(event.mobileNumber) && event.mobileNumber != contact?.msisdn.toString()
                    updateState { it.copy(isNumberAssignedToAnotherContact = isExists) }

                }

                is AddEditContactEvent.OnAnalyticEvent -> {
                    trackAnalyticsEvent(event.eventAction, event.attributeMap)
                }

                is AddEditContactEvent.OnHighlightRequireFields -> {
                    // This handler only raises the error flags and never clears them. The name and
                    // number checks trim whitespace first.
                    if (state.value.contactFirstName.trim().isEmpty()) {
                        updateState { it.copy(contactFirstNameRequired = true) }
                    }
                    if (!state.value.isContactAvatarUpdated) {
                        updateState { it.copy(showEmptyImageError = true) }
                    }
                    if (state.value.contactMobileNumber.trim().isEmpty()) {
                        updateState { it.copy(mobileInvalidError = true) }
                    }
                }
            }


        }
    }

    /**
     * The form needs an avatar, either the in-memory bitmap or contactImageUrl, and a mobile
     * number of at least 10 characters. The name, country code, number and type are also checked
     * to be non-blank.
     */
    fun isFormValid(): Boolean {
        // For example, first name "Ann", a bitmap present, code "+1", type "BASIC" and number
        // "555123456" fail because the number has 9 characters. The length test does not trim, so
        // spaces count toward the 10.
        return state.value.run {
            contactFirstName.trim()
                .isNotEmpty() && (contactImageBitmap != null || !contactImageUrl.isNullOrEmpty()) && contactCountryCodeValue.trim()
                .isNotEmpty() && contactMobileNumber.trim()
                .isNotEmpty() && contactMobileNumber.length >= 10 && contactType.trim()
                .isNotEmpty()
        }
    }

    /**
     * Returns the screen from loading and shows a one-line snackbar built from localized strings.
     */
    private fun handleErrorResponseForContactUpdate() {
        updateState { it.copy(loading = false) }
        showSnackBar(
            languageService.getFormattedString(R.string.ac_default_error_message_title),
            R.drawable.ic_location_off,
            2,
            languageService.getFormattedString(R.string.ac_reboot)
        )
    }

    /**
     * Colors and the single-line limit are fixed, so callers choose only the text, the icon, the
     * tint type and the action label.
     */
    private fun showSnackBar(
        message: String,
        @DrawableRes ic: Int?,
        iconType: Int,
        positiveBtnText: String
    ) {
        snackBarDelegate.showSnackBar(
            message = message,
            maxLines = 1,
            leftIconRes = ic,
            leftIconTintType = iconType,
            actionLabel = positiveBtnText,
            contentColor = Color.Black,
            actionLabelColor = Color.White,
            backgroundColor = Color.White
        )
    }

    /**
     * Defaults are screen_name "Contacts" and channel "Connect". sub_section and event_version are
     * added, then putAll lets caller keys override any of them. For example, {"screen_name":
     * "Edit"} gives screen_name "Edit" and channel "Connect". A key present with a null value
     * stays null.
     */
    fun trackAnalyticsEvent(eventAction: String, map: Map<String, Any?>) {
        val screenName = if (map.containsKey("screen_name")) {
            map["screen_name"]
        } else {
            "Contacts"
        }
        val channelName = if (map.containsKey("channel")) {
            map["channel"]
        } else {
            "Connect"
        }
        val eventAttribute = hashMapOf<String, Any?>()
        eventAttribute["channel"] = channelName
        eventAttribute["sub_section"] = "People"
        eventAttribute["event_version"] = 2
        eventAttribute["screen_name"] = screenName
        eventAttribute.putAll(map)
        trackEvent(
            category = "Contact Management",
            action = "Event Attribute",
            name = eventAction,
            props = eventAttribute
        )
    }

    /**
     * Returns an empty string when no contact or type was loaded.
     */
    fun getContactTypeName(): String {
        return contact?.type?.name ?: ""
    }

    /**
     * True when the form shows "GUARDIAN" but the loaded contact's type does not, and also when no
     * contact was loaded.
     */
    private fun isGuardianTypeSelected(): Boolean {
        return contact?.type?.name != "GUARDIAN" && state.value.contactType == "GUARDIAN"
    }

}
