/*
 * Holds the state of a signup form with a main address and an E911 address, and turns each
 * AddressFormEvent from the UI into state changes. onEvent applies update objects through
 * updateState, and it runs the suspending helpers submitAddressValidate and openCloseDropdown in
 * viewModelScope. The fromUser flag on an event chooses the field set: false applies the
 * main-address variants (the "1" classes), and true applies the E911 variants (the "2" classes and
 * the E911-named updates). The state list is decoded from an asset once at construction, and
 * address state codes are later looked up in it. Every event ends with updateButtonState.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.individual

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.feature.commerceinterface.repository.ICommerceRepository
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.core.model.models.redemption.prize.StateModel
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassContentUseCase
import com.valsaro.prospectexperience.domain.usecase.networkpass.GetNetworkPassTrialUseCase
import com.valsaro.prospectexperience.domain.utils.extensions.isComplete
import com.valsaro.prospectexperience.domain.utils.extensions.isSameAddress
import com.valsaro.prospectexperience.presentation.analytics.NPAnalyticsManager
import com.valsaro.prospectexperience.presentation.base.NetworkPassBaseViewModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressFormEvent
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.address.AddressState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Hilt injects the constructor; analyticsHelper is passed only to the base class, while the other
 * dependencies are kept as properties.
 */
@HiltViewModel
class AddressFormViewModel
@Inject
constructor(
    private val coreUtility: CoreUtility,
    val contentUseCase: GetNetworkPassContentUseCase,
    val trialUseCase: GetNetworkPassTrialUseCase,
    val analyticsManager: NPAnalyticsManager,
    analyticsHelper: IAnalyticsHelper,
    val commerceRepository: ICommerceRepository,
    val languageService: LanguageService,
    internal val snackBarDelegate: SnackBarDelegate
) :
    NetworkPassBaseViewModel<AddressFormEvent, AddressState>(analyticsHelper) {

    // The default AddressState starts with whatever stateList it declares, and init then replaces
    // that list with the decoded asset.
    override fun createInitialState() = AddressState()

    init {
        // Trigger content and state load on init
        viewModelScope.launch {
            // Content collection runs in its own coroutine, while the state list below is set
            // directly in the init body.
            collectAddressFormScreenContent()
        }

        // A null asset read falls back to "[]", so stateList becomes empty and every later
        // indexOfFirst lookup against it returns -1.
        updateState {
            it.copy(
                stateList = Json.decodeFromString<List<StateModel>>(
                    deserializer = ListSerializer(StateModel.serializer()),
                    string = (coreUtility.getJsonDataFromAsset("state_list.json") ?: "[]")
                )
            )
        }
    }

    // The same three-way switch on isNavigateNext sets every argument. True gives "Enter User
    // Address Details Continue" / "Continue" / "Enter Address" / null. False, used from the
    // confirmation sheet, gives "Use Updated Address" / "Continue" / "Are Your Details Correct?" /
    // "Edit Address".
    fun trackAddressAction(isNavigateNext: Boolean) {
        analyticsManager.trackEventAttribute(
            if (isNavigateNext) "Enter User Address Details Continue" else "Use Updated Address",
            "Continue",
            if (isNavigateNext) "Enter Address" else "Are Your Details Correct?",
            if (isNavigateNext) null else "Edit Address"
        )
    }

    // The business variant only changes the event name when the E911 address is the same as the
    // main one and the user continues: "Business User Continue" instead of "Network Pass Business
    // Address Continue". Without isNavigateNext, both cases send "Edit Business Use This Address".
    fun trackBusinessAddressAction(isNavigateNext: Boolean) {
        analyticsManager.trackEventAttribute(
            when {
                state.value.e911SameAsMain -> {
                    if (isNavigateNext) "Business User Continue" else "Edit Business Use This Address"
                }
                isNavigateNext -> {
                    "Network Pass Business Address Continue"
                }
                else -> "Edit Business Use This Address"
            },
            if (isNavigateNext) "Continue" else "Use This Address",
            if (isNavigateNext) "Enter Business Address" else "Are Your Business Details Correct?",
            if (isNavigateNext) null else "Edit Business Address"
        )
    }

    // Copies saved address data into state in a single copy. When a state code is not in
    // stateList, selectedState or selectedE911State becomes -1. e911SameAsMain is not read from
    // the data; it is derived by comparing the two addresses.
    fun populateFromNetworkPassData(networkPassAddressData: NetworkPassAddressData) {
        updateState {
            it.copy(
                // Main address
                mainAddress = networkPassAddressData.mainAddress,
                selectedState = it.stateList.indexOfFirst { state -> state.code == networkPassAddressData.mainAddress.state },
                //E911 address
                e911Address = networkPassAddressData.e911Address,
                selectedE911State = it.stateList.indexOfFirst { state -> state.code == networkPassAddressData.e911Address.state },
                e911SameAsMain = isSameAddress(networkPassAddressData.mainAddress, networkPassAddressData.e911Address),

                e911AddressVerified = networkPassAddressData.e911AddressVerified,

                profileData = networkPassAddressData.networkPassProfileData,
                addressVerified = networkPassAddressData.addressVerified
            )
        }
        // Runs as a second update so that FromNpAddressDataUpdate sees the fields already
        // populated by the copy above.
        updateState(FromNpAddressDataUpdate(this))
    }

    // Events that change fields pick main or E911 by fromUser. The when block has empty branches
    // that change nothing, but updateButtonState at the end still runs for them.
    override fun onEvent(event: AddressFormEvent) {
        when (event) {
            is AddressFormEvent.OnNavigateNext -> {
                // hasBackNavigation is what marks the business flow for analytics here.
                if (event.hasBackNavigation) {
                    trackBusinessAddressAction(true)
                } else {
                    trackAddressAction(true)
                }
                // Loading is set before the coroutine starts, so the UI shows it while validation
                // suspends. Each callback passed on forwards to the event's callback only when it
                // receives a non-null value.
                updateState(LoadingUpdate(true))
                viewModelScope.launch {
                    submitAddressValidate(
                        this@AddressFormViewModel,
                        { it?.let(event.onNavigateBack) },
                        { it?.let(event.onNavigateToNext) }
                    )
                }
            }

            is AddressFormEvent.OnNavigateBusiness -> {

            }

            is AddressFormEvent.OnSubmitBottomSheet -> {
                if(event.fromUser) {
                    trackBusinessAddressAction(false)
                }  else {
                    trackAddressAction(false)
                }

                // The dismiss handler is built before the launch and is used as the success
                // callback. Errors from this validation are ignored, since onError is an empty
                // lambda.
                val dismiss = AddressFormViewModelSubmitBSAddressValidate1(
                    this,
                    event.onDismissRequest
                )
                updateState(LoadingUpdate(true))
                viewModelScope.launch {

                    submitAddressValidate(
                        viewModel = this@AddressFormViewModel,
                        onError = {},
                        navigateToNextScreen = { it?.let(dismiss) }
                    )
                }
            }

            is AddressFormEvent.OnStreetAddressChanged -> {
                // Typing in a street field reopens the suggestion dropdown with the typed text as
                // query, and isE911 follows fromUser. The field update below is applied
                // independently of that coroutine.
                val streetAddress = event.addressLine1
                val fromUser = event.fromUser
                viewModelScope.launch {
                    openCloseDropdown(
                        viewModel = this@AddressFormViewModel,
                        open = true,
                        query = streetAddress,
                        isE911 = fromUser
                    )
                }

                if (!fromUser) {
                    updateState(AddressFormViewModelUpdateStreetAddress1(streetAddress, this))
                } else {
                    updateState(AddressFormViewModelUpdateStreetAddress2(streetAddress, this))
                }
            }

            is AddressFormEvent.OnCloseDropdown -> {
                // Closing always passes a null query and isE911 = false, whichever field was open.
                viewModelScope.launch {
                    openCloseDropdown(
                        viewModel = this@AddressFormViewModel,
                        open = false,
                        query = null,
                        isE911 = false
                    )
                }
            }

            is AddressFormEvent.OnUpdateAddressFields -> {
                // If geocodersList is null or no entry has the event's id, no field changes; only
                // the closing updateButtonState runs.
                val selectedAddress = state.value.geocodersList?.firstOrNull { it.id == event.id }
                selectedAddress?.let { address ->
                    val street1 = address.meta.street1
                    val fromUser = event.fromUser
                    if (!fromUser) {
                        updateState(AddressFormViewModelUpdateStreetAddress1(street1, this))
                    } else {
                        updateState(AddressFormViewModelUpdateStreetAddress2(street1, this))
                    }

                    val aptNumber = address.meta.street2
                    if (fromUser) {
                        updateState(AddressFormViewModelUpdateApartment2(aptNumber))
                    } else {
                        updateState(AddressFormViewModelUpdateApartment1(aptNumber))
                    }

                    val city= address.meta.city
                    updateCity(city, fromUser)

                    val zip= address.meta.zipCode
                    updateZipCode(zip, fromUser)

                    val currentStates = state.value.stateList
                    // If the suggestion's state code is not in stateList, a StateModel with that
                    // code and an empty second value is used, and the index is -1. For example,
                    // meta.state "XX" missing from the list gives index -1 and StateModel("XX",
                    // "").
                    val selectedStateObj =
                        currentStates.firstOrNull { state -> state.code == address.meta.state} ?: StateModel(address.meta.state, "")
                    val selectedStateIndex =
                        currentStates.indexOfFirst { state -> state.code == address.meta.state }

                    if (!fromUser) {
                        updateState(AddressFormViewModelUpdateState1(selectedStateIndex, this, selectedStateObj))
                    } else {
                        updateState(AddressFormViewModelUpdateState2(selectedStateIndex, this, selectedStateObj))
                    }

                    // The dropdown is closed only after the chosen suggestion has been copied into
                    // the street, apartment, city, zip and state fields.
                    viewModelScope.launch {
                        openCloseDropdown(
                        viewModel = this@AddressFormViewModel,
                        open = false,
                        query = null,
                        isE911 = false
                    )
                    }
                }

            }

            is AddressFormEvent.OnApartmentChanged -> {
                if(event.fromUser) {
                    updateState(ApartmentChangeE911Update(event))
                } else {
                    updateState(ApartmentChangeMainUpdate(event))
                }
            }

            is AddressFormEvent.OnStateSelected -> {
                if(!event.fromUser) {
                    updateState(AddressFormViewModelUpdateState1(event.stateIndex, this, event.state))
                } else {
                    updateState(AddressFormViewModelUpdateState2(event.stateIndex, this, event.state))
                }
            }

            is AddressFormEvent.OnCityChanged -> {
                updateCity(event.city, event.fromUser)
            }

            is AddressFormEvent.OnZipcodeChanged -> {
                updateZipCode(event.zipcode, event.fromUser)
            }

            is AddressFormEvent.OnCheckBoxChecked -> {
                // The checked value is always stored; the extra CheckBox2 update runs only when
                // the box is unchecked.
                val value = event.checked
                updateState(AddressFormViewModelUpdateCheckBox1(value))
                if (!value) {
                    updateState(AddressFormViewModelUpdateCheckBox2)
                }

            }

            is AddressFormEvent.OnAddressUpdated -> {
            }

            is AddressFormEvent.OnAddressChanged,
            AddressFormEvent.OnAddressFocusChanged,
            AddressFormEvent.OnCityFocusChanged,
            AddressFormEvent.OnStateFocusChanged,
            AddressFormEvent.OnZipCodeFocusChanged -> {
            }

            is AddressFormEvent.OnPrivacyNoticeBtnClicked -> {
                // event.enabled is treated as the B2B flag, and accepted picks between the
                // acceptance and edit variants of each argument.
                val action = event.accepted
                val isB2BAccount = event.enabled
                if (isB2BAccount) {
                    analyticsManager.trackEventAttribute(
                        if (action) "Business User Privacy Details" else "Edit Business Privacy Notice",
                        "Privacy Notice",
                        if (action) "Enter Business Address" else "Are Your Business Details Correct?",
                        if (action) null else "Edit Business Address"
                    )
                } else {
                    analyticsManager.trackEventAttribute(
                        if (action) "Privacy Notice Details" else "User Privacy Details",
                        "Privacy Notice",
                        if (action) "Enter Address" else "Are Your Details Correct?",
                        if (action) null else "Edit Address"
                    )
                }
            }

            is AddressFormEvent.UpDateBottomSheetData -> {
                // e911SameAsMain picks both the source address (main when true, E911 when false)
                // and which update variant receives it. Missing profile data or fields become "".
                val isSameAddress = state.value.e911SameAsMain

                val addressProfileData = event.addressProfileDetailsState.profileAddressData

                val apartment = if(!isSameAddress) addressProfileData?.e911Address?.addressLine2 ?: "" else addressProfileData?.mainAddress?.addressLine2 ?: ""
                if (state.value.e911SameAsMain) {
                    updateState(AddressFormViewModelUpdateApartment2(apartment))
                } else {
                    updateState(AddressFormViewModelUpdateApartment1(apartment))
                }

                val city = if(!state.value.e911SameAsMain) addressProfileData?.e911Address?.city  ?: "" else addressProfileData?.mainAddress?.city ?: ""
                updateCity(city, state.value.e911SameAsMain)

                val zip = if(!state.value.e911SameAsMain) addressProfileData?.e911Address?.zipCode  ?: "" else addressProfileData?.mainAddress?.zipCode ?: ""
                updateZipCode(zip, state.value.e911SameAsMain)

                updateButtonState()
            }


        }
        // Runs after every event, including the empty branches and the UpDateBottomSheetData
        // branch that already called it.
        updateButtonState()
    }

    // When E911 reuses the main address, its verification is the main address's.
    fun isE911AddressVerified(): Boolean? =
        if (state.value.e911SameAsMain) state.value.addressVerified else state.value.e911AddressVerified

    // Stores the profile through the SaveUserProfileData update and changes no address field.
    fun saveProfileData(profileData: NetworkPassProfileData) {
        updateState(SaveUserProfileData(profileData))
    }

    // fromUser false writes the main city through City1 and true writes the E911 city through
    // City2. Both updates get this view model so they can read more state.
    fun updateCity(city: String, fromUser: Boolean) {
        if (!fromUser) {
            updateState(AddressFormViewModelUpdateCity1(city, this))
        } else {
            updateState(AddressFormViewModelUpdateCity2(city, this))
        }
    }

    // Follows the same fromUser split as updateCity, with ZipCode1 for main and ZipCode2 for E911.
    fun updateZipCode(zipCode: String, fromUser: Boolean) {
        if (!fromUser) {
            updateState(AddressFormViewModelUpdateZipCode1(zipCode, this))
        } else {
            updateState(AddressFormViewModelUpdateZipCode2(zipCode, this))
        }
    }

    // When the E911 address is the same as the main one, BtnState1 is applied first, so the
    // BtnState2 update that always follows sees its result.
    fun updateButtonState() {
        if (state.value.e911SameAsMain) {
            updateState(AddressFormViewModelUpdateBtnState1)
        }
        updateState(AddressFormViewModelUpdateBtnState2(this))
    }

        // Returns the fallback only for an empty value and null otherwise. For example, ("", "x")
        // gives "x" and ("Main St", "x") gives null.
        fun valueIfEmpty(value: String, fallback: String): String? =
            if (value.isEmpty()) fallback else null

        // Only length is checked: "1234" or "" returns the fallback, while "12345", "123456" or
        // "abcde" returns null.
        fun zipFallbackIfInvalid(value: String, fallback: String): String? =
            if (value.isEmpty() || value.length < 5) fallback else null

        companion object {
            /**
             * The main address must be complete and all four main error fields null or empty. The
             * E911 checks are skipped entirely when e911SameAsMain is true. For example, with a
             * complete main address, no errors and an empty E911 address, the result is true only
             * if e911SameAsMain is set.
             */
            fun isFormComplete(viewModel: AddressFormViewModel): Boolean {
                val addressState = viewModel.state.value
                return addressState.mainAddress.isComplete() &&
                        addressState.addressError.isNullOrEmpty() &&
                        addressState.cityError.isNullOrEmpty() &&
                        addressState.stateError.isNullOrEmpty() &&
                        addressState.zipCodeError.isNullOrEmpty()
                                &&
                        (
                                addressState.e911SameAsMain || (
                                        addressState.e911Address.isComplete()
                                                && addressState.addressE911Error.isNullOrEmpty()
                                                && addressState.cityE911Error.isNullOrEmpty()
                                                && addressState.stateE911Error.isNullOrEmpty()
                                                && addressState.zipCodeE911Error.isNullOrEmpty()
                                        )
                                )
            }
        }

        // The individual screen's impression is sent from a coroutine on Dispatchers.IO. The
        // business screen's attributes are tracked directly on the calling thread. Any other
        // screen name sends nothing.
        fun trackScreenImpression(screenName: String) {
            if(screenName == "IndividualStreetAddressScreen") {
                viewModelScope.launch(Dispatchers.IO) {
                    individualStreetAddressScreenImpression()
                }
            } else if(screenName == "BusinessStreetAddressScreen") {
                    analyticsManager.trackAttributes(
                        "Network Pass Business Address",
                        linkedMapOf(
                            "action" to "Screen",
                            "label" to "Enter Business Address",
                            "channel" to "Network Pass",
                            "screen_name" to "Enter Business Address",
                            "sub_category" to "Sign Up",
                            "sub_section" to "Sign Up",
                            "event_version" to 2,
                            "page_view" to "1",
                        )
                    )
                }
            }
}
