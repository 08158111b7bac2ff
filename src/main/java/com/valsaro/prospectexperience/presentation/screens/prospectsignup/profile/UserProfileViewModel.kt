/*
 * Holds the sign-up profile form for an individual or a business prospect, checks each field as it
 * is typed or loses focus, and sends analytics for screen views and taps. Screen events reach
 * onEvent, which writes the new value and an error message for that field into UserProfileState
 * through updateState. The error texts come from content collected in init. After every event,
 * btnEnabled is recomputed from isFormValid, which also checks the business fields once
 * setBusinessMode has been called. On the navigate-next event, a valid form is trimmed into a
 * NetworkPassProfileData and passed to the event's callback, while populateFromAddressData
 * prefills the form from earlier data.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.ui.namePattern
import com.valsaro.core.ui.emailPattern
import com.valsaro.core.ui.singleLetterPattern
import com.valsaro.core.ui.tenDigitPhonePattern
import com.valsaro.prospectexperience.domain.model.profile.BusinessDetails
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt supplies the constructor arguments; analyticsHelper only goes to the base class, the use
 * case provides screen content, and analyticsManager receives every tracking call made here.
 */
@HiltViewModel
class UserProfileViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val contentUseCase: GetNetworkPassContentUseCase,
    private val analyticsManager: NPAnalyticsManager
) : NetworkPassBaseViewModel<ProfileEvent, UserProfileState>(analyticsHelper) {

    /**
     * Starts from a default UserProfileState; content, prefilled values and business mode arrive
     * later through init, populateFromAddressData and setBusinessMode.
     */
    override fun createInitialState(): UserProfileState = UserProfileState()

    /**
     * Sends one page-view event chosen by the screen string; any other string sends nothing.
     * linkedMapOf keeps the attributes in the order they are written.
     */
    fun trackScreenView(screen: String) {
        when (screen) {
            "IndividualProfileDetailsScreen" ->
                analyticsManager.trackAttributes(
                    "Enter User Profile Details",
                    linkedMapOf(
                        "action" to "Screen",
                        "label" to "Profile Details",
                        "channel" to "Network Pass",
                        "screen_name" to "Enter Profile Details",
                        "sub_category" to "Sign Up",
                        "sub_section" to "Sign Up",
                        "event_version" to 2,
                        "page_view" to "1"
                    )
                )

            "BusinessProfileDetailsScreen" ->
                analyticsManager.trackAttributes(
                    "Network Pass Business Profile Details",
                    linkedMapOf(
                        "action" to "Screen",
                        "label" to "Business Profile Details",
                        "channel" to "Network Pass",
                        "screen_name" to "Enter Business Profile Details",
                        "sub_category" to "Sign Up",
                        "sub_section" to "Sign Up",
                        "event_version" to 2,
                        "page_view" to "1"
                    )
                )
        }
    }

    /**
     * Collects the profile screen content for as long as viewModelScope lives and stores each
     * emission in state; until the first one arrives, the error branches in onEvent fall back to
     * "" or null.
     */
    init {
        viewModelScope.launch {
            contentUseCase.getProfileIndividualScreenContent().collect { aemContent ->
                updateState { state -> state.copy(aemContent = aemContent) }
            }
        }
    }

    /**
     * The four core values must be non-empty and all five core errors null or empty, so an error
     * holding "" does not block the form. For example, in individual mode "Ann", "Lee", a filled
     * email and a filled phone with all errors null give true, and the business branch is not
     * evaluated. The middle initial is optional but its error must still be empty.
     */
    fun isFormValid(): Boolean {
        return state.value.run {
            this.fName.isNotEmpty() &&
                    this.lName.isNotEmpty() &&
                    this.email.isNotEmpty() &&
                    this.phoneNumber.isNotEmpty() &&
                    fNameError.isNullOrEmpty() &&
                    mNameError.isNullOrEmpty() &&
                    lNameError.isNullOrEmpty() &&
                    emailError.isNullOrEmpty() &&
                    phoneNumberError.isNullOrEmpty() &&
                    if (isBusinessPage) {
                        // Business values must be non-blank, so "   " fails here even though the
                        // core checks only reject "". Size and type have no error field, so only
                        // their presence is checked.
                        !businessName.isNullOrBlank() &&
                                !businessEmail.isNullOrBlank() &&
                                !businessPhone.isNullOrBlank() &&
                                !businessSize.isNullOrBlank() &&
                                !businessType.isNullOrBlank() &&
                                businessNameError.isNullOrEmpty() &&
                                businessPhoneError.isNullOrEmpty() &&
                                businessEmailError.isNullOrEmpty()
                    } else true
        }
    }

    /**
     * Missing core values become "", but missing business values stay null; a null businessName
     * later means no BusinessDetails is built. No error fields are set here, so prefilled values
     * keep whatever errors the state already held.
     */
    fun populateFromAddressData(networkPassAddressData: NetworkPassAddressData){
        updateState { state ->
            state.copy(
                fName = networkPassAddressData.networkPassProfileData?.firstName ?: "",
                mi = networkPassAddressData.networkPassProfileData?.middleName ?: "",
                lName = networkPassAddressData.networkPassProfileData?.lastName ?: "",
                email = networkPassAddressData.networkPassProfileData?.email ?: "",
                phoneNumber = networkPassAddressData.networkPassProfileData?.phoneNumber ?: "",
                businessName = networkPassAddressData.networkPassProfileData?.businessDetails?.businessName,
                businessEmail = networkPassAddressData.networkPassProfileData?.businessDetails?.businessEmailAddress,
                businessPhone = networkPassAddressData.networkPassProfileData?.businessDetails?.businessPhoneNumber,
                businessSize = networkPassAddressData.networkPassProfileData?.businessDetails?.businessSize,
                businessType = networkPassAddressData.networkPassProfileData?.businessDetails?.businessType,
                )
        }
        // isFormValid reads state.value rather than the copy being built, so it runs in a separate
        // update after the copied values have been written.
        updateState { it.copy(btnEnabled = isFormValid()) }
    }

    /**
     * Business mode only ever turns on in this class; once set, isFormValid also requires the
     * business fields.
     */
    fun setBusinessMode(){
        updateState { state -> state.copy(isBusinessPage = true)}
    }
    /**
     * Each branch stores one field and its error message, or sends analytics. The final update
     * after the when recomputes btnEnabled for every event that returns normally.
     */
    override fun onEvent(event: ProfileEvent) {
        when (event) {
            is ProfileEvent.OnNavigateNext -> {
                // These two flags only choose analytics names: skipValidation picks the business
                // or the user wording, and animate picks the entry-screen Continue names or the
                // confirm-details names with a modal.
                val isNextScreenDataType = event.animate
                val isPrivacyNotice = event.skipValidation
                // Example: skipValidation true and animate false send "Use These Business Details"
                // with label "Use These Details", screen "Are Your Business Details Correct?" and
                // modal "Edit Business Profile Details".
                if(isPrivacyNotice) {
                    analyticsManager.trackEventAttribute(
                        eventName = if (isNextScreenDataType) "Business Profile Details Continue" else "Use These Business Details",
                        label = if (isNextScreenDataType) "Continue" else "Use These Details",
                        screenName = if (isNextScreenDataType) "Enter Business Profile Details" else "Are Your Business Details Correct?",
                        modalName = if (!isNextScreenDataType) "Edit Business Profile Details" else null
                    )
                }else {
                    // Example: animate true sends "Enter User Profile Details Continue" on "Enter
                    // Profile Details" with label "Continue" and no modal name.
                    analyticsManager.trackEventAttribute(
                        eventName = if (isNextScreenDataType) "Enter User Profile Details Continue" else "Confirm User Details",
                        label = if (isNextScreenDataType) "Continue" else "Use These Details",
                        screenName = if (isNextScreenDataType) "Enter Profile Details" else "Are Your Details Correct?",
                        modalName = if (!isNextScreenDataType) "Edit Profile Details" else null
                    )
                }
                // Refreshes the button before navigating, so it reflects the same check that gates
                // navigation.
                updateState { it.copy(btnEnabled = isFormValid()) }
                // An invalid form stops here after analytics. A valid one is trimmed, so " Ann "
                // goes out as "Ann". BusinessDetails is attached whenever businessName is
                // non-null, even outside business mode, for example when prefilled data included a
                // business name.
                if (isFormValid()) {
                    val profileData = NetworkPassProfileData(
                        firstName = state.value.fName.trim(),
                        middleName = state.value.mi.trim(),
                        lastName = state.value.lName.trim(),
                        email = state.value.email.trim(),
                        phoneNumber = state.value.phoneNumber.trim(),
                        businessDetails = if (state.value.businessName != null) BusinessDetails(
                            businessName = state.value.businessName?.trim(),
                            businessEmailAddress = state.value.businessEmail?.trim(),
                            businessPhoneNumber = state.value.businessPhone?.trim(),
                            businessSize = state.value.businessSize?.trim(),
                            businessType = state.value.businessType?.trim()
                        ) else null
                    )
                    // The view model does not navigate itself; the event's callback receives the
                    // assembled data and decides what happens next.
                    event.onNavigateToNext(profileData)
                }
            }

            is ProfileEvent.OnNavigateBusiness -> {
            }

            is ProfileEvent.OnFirstNameChanged -> {
                // Input longer than 35 characters is ignored: neither the value nor the error
                // changes, so the stored name never exceeds 35.
                if (event.firstName.length <= 35) {
                    updateState { it.copy(fName = event.firstName) }
                    updateState {
                        it.copy(
                            fNameError = when {
                                event.firstName.isEmpty() -> state.value.aemContent?.requiredFieldError ?: ""
                                // Example: "Al" matches the length rule for neither branch and
                                // gets the first-name error even if it fits namePattern, while
                                // "Alan" matching namePattern clears the error.
                                event.firstName.length >= 3 && namePattern.matcher(event.firstName).matches() -> null
                                else -> state.value.aemContent?.fNameError ?: ""
                            }
                        )
                    }
                }
            }

            is ProfileEvent.OnFirstNameFocusChanged -> {
                // Rechecks the stored value on focus change with the same outcome as typing: empty
                // gives the required text, one or two characters or a pattern mismatch give the
                // first-name error, and anything else clears it.
                val value = state.value.fName
                updateState {
                    it.copy(
                        fNameError = when {
                            value.isEmpty() -> state.value.aemContent?.requiredFieldError ?: ""
                            value.length in 1..2 -> state.value.aemContent?.fNameError ?: ""
                            !namePattern.matcher(value).matches() && value.isNotEmpty() -> state.value.aemContent?.fNameError ?: ""
                            else -> null
                        }
                    )
                }
            }

            is ProfileEvent.OnMiChanged -> {
                // The middle initial holds at most one character. Empty clears the error because
                // the field is optional, and one character failing singleLetterPattern gets
                // mNameError, which stays null if content has not loaded.
                if (event.middleInitial.length <= 1) {
                    updateState { it.copy(mi = event.middleInitial) }
                    updateState { state ->
                        state.copy(mNameError = if (event.middleInitial.isNotEmpty() && !singleLetterPattern.matcher(event.middleInitial)
                                .matches()
                        ) state.aemContent?.mNameError else null)
                    }
                }
            }

            is ProfileEvent.OnMiFocusChanged -> {
                // Applies the same single-letter rule to the stored initial when focus changes.
                val mni = state.value.mi
                updateState { state ->
                    state.copy(mNameError = if (mni.isNotEmpty() && !singleLetterPattern.matcher(mni).matches()) state.aemContent?.mNameError else null)
                }
            }

            is ProfileEvent.OnLastNameChanged -> {
                // Follows the first-name rules: a 35-character cap, the required text when empty,
                // and the last-name error when shorter than 3 or failing namePattern.
                if (event.lastName.length <= 35) {
                    updateState { it.copy(lName = event.lastName) }
                    updateState {
                        it.copy(
                            lNameError = when {
                                event.lastName.isEmpty() -> state.value.aemContent?.requiredFieldError ?: ""
                                event.lastName.length >= 3 && namePattern.matcher(event.lastName).matches() -> null
                                else -> state.value.aemContent?.lNameError ?: ""
                            }
                        )
                    }
                }
            }

            is ProfileEvent.OnLastNameFocusChanged -> {
                // Focus-change recheck of the stored last name, using the same three error cases
                // as the first name.
                val value = state.value.lName
                updateState {
                    it.copy(
                        lNameError = when {
                            value.isEmpty() -> state.value.aemContent?.requiredFieldError ?: ""
                            value.length in 1..2 -> state.value.aemContent?.lNameError ?: ""
                            !namePattern.matcher(value).matches() && value.isNotEmpty() -> state.value.aemContent?.lNameError ?: ""
                            else -> null
                        }
                    )
                }
            }

            is ProfileEvent.OnEmailChanged -> {
                // Email has no length cap, so every change is stored before it is checked against
                // emailPattern.
                updateState { it.copy(email = event.email) }
                updateState {
                    it.copy(
                        emailError = when {
                            event.email.isEmpty() -> state.value.aemContent?.requiredFieldError ?: ""
                            !emailPattern.matcher(event.email).matches() ->
                                state.value.aemContent?.emailError ?: ""
                            else -> null
                        },
                    )
                }
            }

            is ProfileEvent.OnEmailFocusChanged -> {
                // Rechecks the stored email on focus change: empty gives the required text, a
                // pattern mismatch gives the email error, and a match clears it.
                val value = state.value.email
                updateState {
                    it.copy(
                        emailError = when {
                            value.isEmpty() -> state.value.aemContent?.requiredFieldError ?: ""
                            !emailPattern.matcher(value).matches() -> state.value.aemContent?.emailError ?: ""
                            else -> null
                        }
                    )
                }
            }

            is ProfileEvent.OnPhoneNumberChanged -> {
                // Input over 10 characters is dropped, so the length check below means exactly 10.
                // For example, "555123" gets the phone error, and ten characters matching
                // tenDigitPhonePattern clear it. The empty case has no "" fallback, so its error
                // is null until content loads.
                if (event.phoneNumber.length <= 10) {
                    updateState { it.copy(phoneNumber = event.phoneNumber) }
                    updateState {
                        it.copy(
                            phoneNumberError = when {
                                event.phoneNumber.isEmpty() -> state.value.aemContent?.requiredFieldError
                                event.phoneNumber.length >= 10 && tenDigitPhonePattern.matcher(event.phoneNumber).matches() -> null
                                else -> state.value.aemContent?.phoneNumberError ?: ""
                            },
                        )
                    }
                }
            }

            is ProfileEvent.OnPhoneNumberFocusChanged -> {
                // Focus-change recheck of the stored phone number with the same rules and null
                // fallback for empty.
                val value = state.value.phoneNumber
                updateState {
                    it.copy(
                        phoneNumberError = when {
                            value.isEmpty() -> state.value.aemContent?.requiredFieldError
                            value.length >= 10 && tenDigitPhonePattern.matcher(value).matches() -> null
                            else -> state.value.aemContent?.phoneNumberError ?: ""
                        }
                    )
                }
            }

            is ProfileEvent.UpDateBottomSheetData -> {
            }

            is ProfileEvent.OnClick -> {
                state.value.aemContent?.privacyURL
                throw NullPointerException()
            }

            is ProfileEvent.OnBusinessSizeChanged -> {
                // Stores the chosen label and its index together; there is no error for size, and
                // isFormValid only requires the label to be non-blank.
                updateState { state ->
                    state.copy(
                        businessSize = event.businessSize,
                        businessSizeIndex = event.businessSizeIndex,
                    )
                }
            }

            is ProfileEvent.OnBusinessTypeChanged -> {
                // Same as business size: label and index are stored together with no validation
                // beyond the non-blank check.
                updateState { state ->
                    state.copy(
                        businessType = event.businessType,
                        businessTypeIndex = event.businessTypeIndex,
                    )
                }
            }

            is ProfileEvent.OnBusinessNameChanged -> {
                // Business name has no length cap but otherwise follows the first-name rule,
                // taking its message from businessDetailsForm.
                updateState { it.copy(businessName = event.name) }
                updateState {
                    it.copy(
                        businessNameError = when {
                            event.name.isEmpty() -> state.value.aemContent?.requiredFieldError ?: ""
                            event.name.length >= 3 && namePattern.matcher(event.name).matches() -> null
                            else -> state.value.aemContent?.businessDetailsForm?.businessNameError ?: ""
                        }
                    )
                }
            }

            is ProfileEvent.OnBusinessNameFocusChanged -> {
                // A null business name is read as "", so focusing an untouched field shows the
                // required text.
                val businessName = state.value.businessName ?: ""
                updateState {
                    it.copy(
                        businessNameError = when {
                            businessName.isEmpty() -> state.value.aemContent?.requiredFieldError ?: ""
                            businessName.length >= 3 && namePattern.matcher(businessName).matches() -> null
                            else -> state.value.aemContent?.businessDetailsForm?.businessNameError ?: ""
                        }
                    )
                }
            }

            is ProfileEvent.OnBusinessEmailChanged -> {
                // Business email follows the personal email rule, with its mismatch text taken
                // from businessDetailsForm.
                updateState { it.copy(businessEmail = event.email) }
                updateState {
                    it.copy(
                        businessEmailError = when {
                            event.email.isEmpty() -> state.value.aemContent?.requiredFieldError ?: ""
                            !emailPattern.matcher(event.email).matches() ->
                                state.value.aemContent?.businessDetailsForm?.emailError ?: ""
                            else -> null
                        }
                    )
                }
            }

            is ProfileEvent.OnBusinessEmailFocusChanged -> {
                // Null is read as "" here too, so an untouched business email also shows the
                // required text on focus change.
                val businessEmail = state.value.businessEmail ?: ""
                updateState {
                    it.copy(
                        businessEmailError = when {
                            businessEmail.isEmpty() -> state.value.aemContent?.requiredFieldError ?: ""
                            !emailPattern.matcher(businessEmail).matches() ->
                                state.value.aemContent?.businessDetailsForm?.emailError ?: ""
                            else -> null
                        }
                    )
                }
            }

            is ProfileEvent.OnBusinessPhoneChanged -> {
                // Business phone has the same 10-character cap and exact-length rule, but reuses
                // the personal phoneNumberError text.
                if (event.phone.length <= 10) {
                    updateState { it.copy(businessPhone = event.phone) }
                    updateState {
                        it.copy(
                            businessPhoneError = when {
                                event.phone.isEmpty() -> state.value.aemContent?.requiredFieldError
                                event.phone.length >= 10 && tenDigitPhonePattern.matcher(event.phone).matches() -> null
                                else -> state.value.aemContent?.phoneNumberError ?: ""
                            },
                        )
                    }
                }
            }

            is ProfileEvent.OnBusinessPhoneFocusChanged -> {
                // Focus-change recheck of the business phone, with null read as "" so an untouched
                // field gets the required case.
                val phone = state.value.businessPhone ?: ""
                updateState {
                    it.copy(
                        businessPhoneError = when {
                            phone.isEmpty() -> state.value.aemContent?.requiredFieldError
                            phone.length >= 10 && tenDigitPhonePattern.matcher(phone).matches() -> null
                            else -> state.value.aemContent?.phoneNumberError ?: ""
                        }
                    )
                }
            }

            is ProfileEvent.OnPrivacyNoticeBtnClicked -> {

                // dismissed selects the business event, and accepted chooses the entry-screen
                // names over the confirm-screen names. Example: both false send "User Privacy
                // Details" on "Are Your Details Correct?" with modal "Enter Profile Details".
                val isBusinessPrivacy = event.dismissed
                val isDetailsCorrect = event.accepted

                if (isBusinessPrivacy) {
                    analyticsManager.trackEventAttribute(
                        eventName = "Business Privacy Notice", label = "Privacy Notice",
                        screenName = if (isDetailsCorrect) "Enter Business Profile Details" else "Are Your Business Details Correct?",
                        modalName = if (!isDetailsCorrect) "Edit Business Profile Details" else null
                    )
                } else {
                    analyticsManager.trackEventAttribute(
                        eventName = if (isDetailsCorrect) "User Profile Privacy Notice" else "User Privacy Details", label = "Privacy Notice",
                        screenName = if (isDetailsCorrect) "Enter Profile Details" else "Are Your Details Correct?",
                        modalName = if (!isDetailsCorrect) "Enter Profile Details" else null
                    )

                }


            }

            else -> Unit
        }
        // Runs after every branch that returns normally, including the empty ones, so btnEnabled
        // always matches the state the branch left behind.
        updateState { it.copy(btnEnabled = isFormValid()) }
    }
}
