/*
 * Runs an address details step of a checkout flow that collects a primary (ppu) address, an E911
 * address that may mirror it, a shipping address, shipping options and a payment card, then
 * submits them and moves on to order review. Every state change is a Reducer lambda handed to
 * updateState, and user input arrives through onEvent. Network work runs in viewModelScope
 * coroutines that read the current state, call ICommerceRepository and write results back.
 * Failures go through handleErrors, whose snackbar retry re-runs the same call by name through
 * runApiCall. Card data passes to and from the add-a-card screen through
 * PaymentFlowManager.formInfo.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import android.net.Uri
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.R as AppR
import com.valsaro.feature.commerceinterface.models.Address
import com.valsaro.feature.commerceinterface.models.AddressesResponse
import com.valsaro.feature.commerceinterface.models.E911
import com.valsaro.feature.commerceinterface.models.Geocoder
import com.valsaro.feature.commerceinterface.models.GeocoderResponse
import com.valsaro.feature.commerceinterface.models.GetShippingResponse
import com.valsaro.feature.commerceinterface.models.Ppu
import com.valsaro.feature.commerceinterface.models.Shipping
import com.valsaro.feature.commerceinterface.models.ShippingOptionsUpdate
import com.valsaro.feature.commerceinterface.models.UpdateAddressesRequest
import com.valsaro.feature.commerceinterface.models.UpdateShippingOptionsResponse
import com.valsaro.feature.commerceinterface.models.VerifyAddressRequest
import com.valsaro.feature.commerceinterface.models.VerifyAddressesResponse
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.model.models.redemption.prize.StateModel
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.analytics.AddressDetailsAnalyticManager
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerce.utils.toDisplayLabel
import com.valsaro.feature.commerceinterface.error.ErrorSnackBarHelper
import com.valsaro.feature.commerceinterface.repository.ICommerceRepository
import com.valsaro.paymentinterface.models.CreditCard
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.models.PaymentFormInfo
import com.valsaro.paymentinterface.util.CardType
import com.valsaro.paymentinterface.util.PaymentFlowManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The base class takes the match value "address_details" along with the shared helpers. The
 * analytics manager is a public property, so other callers can reach it directly.
 */
@HiltViewModel
class AddressDetailsViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    coreUtility: CoreUtility,
    navigationManager: NavigationManager,
    commerceRepository: ICommerceRepository,
    snackBarDelegate: SnackBarDelegate,
    errorSnackBarHelper: ErrorSnackBarHelper,
    languageService: LanguageService,
    paymentFlowManager: PaymentFlowManager,
    savedStateHandle: SavedStateHandle,
    authServiceProvider: AuthServiceProvider,
    val addressDetailsAnalyticManager: AddressDetailsAnalyticManager
) : AddressReviewCommonViewModel<AddressDetailsEvent, AddressDetailsState>(
    analyticsHelper,
    coreUtility,
    snackBarDelegate,
    languageService,
    authServiceProvider,
    matchValue = "address_details"
) {
    /**
     * These underscored copies keep the constructor arguments reachable from member functions and
     * from the companion handleErrors, which only gets the instance. languageService is passed
     * both to the base class and kept here for message().
     */
    val _navigationManager = navigationManager
    val _commerceRepository = commerceRepository
    val _errorSnackBarHelper = errorSnackBarHelper
    val _languageService = languageService
    val _paymentFlowManager = paymentFlowManager

    /**
     * The state list asset is parsed once, and its codes and names become two lists that share the
     * same order. After that, the navigation arguments are seeded into state before any coroutine
     * starts, so the calls launched below read a populated state.
     */
    init {
        val response = coreUtility.getJsonDataFromAsset("state_list.json")
        val statesList = Gson().fromJson(response, Array<StateModel>::class.java)
        val statesCodeValueList = statesList.map { it.code }.toTypedArray()
        val statesNameValueList = statesList.map { it.name }.toTypedArray()
        // When a key is missing, toString on the null result produces the text "null", not an
        // empty string. plan_soc is kept nullable instead and later emptied by initialStateUpdate.
        val cartId = savedStateHandle.get<String>("cart_id").toString()
        // Only a missing key falls back to Unknown. A present but unrecognized name makes valueOf
        // throw. The same rule applies to byodActivatingOption and its SAME_DEVICE default.
        val aalJourneyType: AALJourneyType =
            savedStateHandle.get<String>("aalJourneyType")?.let {
                AALJourneyType.valueOf(it)
            } ?: AALJourneyType.Unknown

        val byodActivatingOption = savedStateHandle.get<String>("byodActivatingOption")
            ?.let {
                ByodActivatingOption.valueOf(it)
            } ?: ByodActivatingOption.SAME_DEVICE
        val extCartId = savedStateHandle.get<String>("extcartId").toString()
        val lineId = savedStateHandle.get<String>("line_id").toString()
        val planName = savedStateHandle.get<String>("plan_name").toString()
        val planAmount = savedStateHandle.get<String>("plan_amount").toString()
        val planSoc = savedStateHandle.get<String>("plan_soc")
        initialStateUpdate(
            statesCodeValueList = statesCodeValueList,
            statesNameValueList = statesNameValueList,
            cartId = cartId,
            extcartId = extCartId,
            lineID = lineId,
            aalJourneyType = aalJourneyType,
            byodActivatingOption = byodActivatingOption,
            planAmount = planAmount,
            planName = planName,
            planSOC = planSoc,
        ).let { updateState(it) }

        // isLoading is set before the address fetch launches, so the screen shows loading until
        // getAddressesCall clears the flag.
        getAddressesLoading().let { updateState(it) }
        // The address fetch and the plan analytics event run as two independent coroutines. The
        // analytics event does not wait for the addresses.
        viewModelScope.launch {
            getAddressesCall()
        }
        viewModelScope.launch {
            planDetailsCall(planName = planName)
        }
    }

    /**
     * Prepares the add-a-card screen. It resets the cached form, sets the capture config to the
     * given flow (AAL for a new card, EditAAL for an edit) with both card flags off, copies the
     * card and address fields from state into formInfo, then navigates.
     */
    fun navigateToAddACard(paymentflowType: PaymentFlow) {
        // The reset must come before formInfo is assigned below, or the reset would wipe the
        // values just written.
        _paymentFlowManager.resetFormInfo() // Clears the cached payment form data
        _paymentFlowManager.updateCaptureConfig(
            _paymentFlowManager.captureConfig.copy(
                isEditCard = false,
                isAddCard = false,
                paymentSDKMode = paymentflowType
            )
        )
        // Inside this block, the bare names resolve to fields of the current AddressDetailsState,
        // so state = state copies the address's state field, not the flow. A null last4Digits is
        // sent as an empty string.
        with(state.value) {
            val formInfo = PaymentFormInfo(
                cardNumber = cardNumber,
                lastFourDigits = last4Digits ?: "",
                expiryDate = expiryDate,
                zipCode = zipcode,
                accountNumber = accountNumber,
                cardType = cardType,
                setAsDefaultPaymentMethod = setAsDefaultPaymentMethod,
                savePaymentMethodToWallet = savePaymentMethodToWallet,
                isNewCard = isNewCard,
                nickName = nickName,
                firstName = firstName,
                lastName = lastName,
                apartment = apartment,
                address = address1,
                city = city,
                state = state,
                encryptedCardNumber = encryptedCardNumber,
                bin = bin
            )
            // onScreenLaunched reads this same formInfo when the screen returns. An empty
            // lastFourDigits there means no card was saved.
            _paymentFlowManager.formInfo = formInfo
        }
        _navigationManager.navigate("add_a_card")
    }

    /**
     * Dispatches UI events to reducers or coroutines. Events that carry street, apartment and city
     * slots use each slot for a different address group: street for the primary address, apartment
     * for the E911 address, and city for the shipping address. OnStateSelected and
     * OnZipcodeChanged use state and zipCode as their primary slot.
     */
    override fun onEvent(event: AddressDetailsEvent) {
        when (event) {
            is AddressDetailsEvent.OnUpdateAddressOrShippingAddress -> {
                // isShippingAddress selects the mode of updateAddressCall. True saves only the
                // shipping sheet, and false submits the whole step and navigates.
                updateAddressLoading().let { updateState(it) }
                viewModelScope.launch { updateAddressCall(propagateError = event.isShippingAddress) }
            }

            is AddressDetailsEvent.OnShippingSelectedOption -> {
                shippingOptionSelected(event).let { updateState(it) }
            }

            is AddressDetailsEvent.OnE911AddressToggled -> {
                e911Toggled(event).let { updateState(it) }
            }

            is AddressDetailsEvent.OnApartmentChanged -> {
                // Each non-null slot updates only its own group. The street slot sets the primary
                // apartment, the apartment slot sets apartmentE911, and the city slot sets
                // aptShipping. None of them runs validation.
                if (event.street != null) {
                    apartmentStreetChanged(event).let { updateState(it) }
                }
                if (event.apartment != null) {
                    apartmentApartmentChanged(event).let { updateState(it) }
                }
                if (event.city != null) {
                    apartmentCityChanged(event).let { updateState(it) }
                }
            }

            is AddressDetailsEvent.OnAddressChanged -> {
                // Typing a street starts a geocoder search for that group and stores the text. A
                // blank value closes the suggestions instead of searching.
                event.street?.let {
                    openCloseDropdown(true, event.street)
                    updateAddress(event.street, false)
                }
                // The E911 search calls openCloseDropdownCall directly with isE911 true, because
                // openCloseDropdown defaults isE911 to false.
                event.apartment?.let {
                    viewModelScope.launch {
                        openCloseDropdownCall(true, event.apartment, true)
                    }
                    updateAddress(event.apartment, true)
                }
                // Shipping fields go through reducers that always recompute their error. Primary
                // and E911 fields only re-validate once an error is already shown.
                event.city?.let {
                    viewModelScope.launch {
                        openCloseDropdownShipping(true, event.city)
                    }
                    updateAddressShipping(event.city).let { updateState(it) }
                }
            }

            is AddressDetailsEvent.OnCityChanged -> {
                // The E911 city arrives in the apartment slot and the shipping city arrives in the
                // city slot, following the same slot convention as the other change events.
                event.street?.let { updateCity(event.street, false) }
                event.apartment?.let { updateCity(event.apartment, true) }
                event.city?.let {
                    updateCityShipping(event.city).let { updateState(it) }
                }
            }

            is AddressDetailsEvent.OnStateSelected -> {
                // The primary state name arrives in the state slot. Each slot updates only its own
                // group.
                event.state?.let { updateStateField(event.state, false) }
                event.apartment?.let { updateStateField(event.apartment, true) }
                event.city?.let {
                    updateStateShipping(event.city).let { updateState(it) }
                }
            }

            is AddressDetailsEvent.OnZipcodeChanged -> {
                event.zipCode?.let { updateZipCode(event.zipCode, false) }
                event.apartment?.let { updateZipCode(event.apartment, true) }
                event.city?.let {
                    updateZipCodeShipping(event.city).let { updateState(it) }
                }
            }

            is AddressDetailsEvent.OnOpenCloseVerifyAddressesBS -> {
                // The sheet flag changes on both open and close. Only opening starts verification
                // and logs the Verify Address analytics event.
                verifyAddressesSheetToggled(event).let { updateState(it) }
                if (event.open) {
                    verifyAddressesLoading().let { updateState(it) }
                    // Verification runs on Dispatchers.IO. It reads state.value once at its start,
                    // so edits made during the request do not change what is verified.
                    viewModelScope.launch(Dispatchers.IO) {
                        verifyAddressesCall()
                    }
                    viewModelScope.launch {
                        logVerifyAddressAnalyticsCall()
                    }
                }
            }

            is AddressDetailsEvent.OnUpdateShippingOptions -> {
                viewModelScope.launch {
                    updateShippingOptionApi()
                }
            }

            is AddressDetailsEvent.OnOpenCloseDropdown -> {
                openCloseDropdown(false, null)
            }

            is AddressDetailsEvent.OnUpdateAddressFields -> {
                // visible picks the suggestion list to search: false uses the primary
                // geocodersList and true uses geocodersListE911. The entry whose id matches fills
                // street, city, zip and state, then the dropdown closes. If no id matches, nothing
                // changes.
                if (!event.visible) { // If the event is for updating non-E911 fields
                    state.value.geocodersList?.forEach {
                        if (it.id == event.id) {
                            updateAddress(it.meta.street1, false)
                            updateCity(it.meta.city, false)
                            updateZipCode(it.meta.zipCode, false)
                            updateStateField(it.meta.state, false)
                            openCloseDropdown(false, null)
                        }
                    }
                } else {
                    state.value.geocodersListE911?.forEach {
                        if (it.id == event.id) {
                            updateAddress(it.meta.street1, true)
                            updateCity(it.meta.city, true)
                            updateZipCode(it.meta.zipCode, true)
                            updateStateField(it.meta.state, true)
                            openCloseDropdown(false, null)
                        }
                    }
                }
            }

            is AddressDetailsEvent.OnUpdateAddressShippingFields -> {
                // Unlike the primary and E911 paths, applying a shipping suggestion sets each
                // field through its reducer, so the shipping errors are recomputed for the new
                // values.
                state.value.geocodersListShipping?.forEach {
                    if (it.id == event.id) {
                        updateAddressShipping(it.meta.street1).let { value -> updateState(value) }
                        updateCityShipping(it.meta.city).let { value -> updateState(value) }
                        updateZipCodeShipping(it.meta.zipCode).let { value -> updateState(value) }
                        updateStateShipping(it.meta.state).let { value -> updateState(value) }
                        viewModelScope.launch {
                            openCloseDropdownShipping(false, null)
                        }
                    }
                }
            }

            is AddressDetailsEvent.OnOpenCloseShippingOptionsBS -> {
                // Logging happens only when the sheet opens. The flag itself is set on both open
                // and close.
                if (event.open) {
                    viewModelScope.launch {
                        shippingOptionsSheetOpened()
                    }
                }
                shippingOptionsSheetToggled(event).let { updateState(it) }
            }

            is AddressDetailsEvent.OnOpenCloseShippingAddressBS -> {
                if (event.open) {
                    viewModelScope.launch {
                        shippingAddressSheetOpened()
                    }
                }
                shippingAddressSheetToggled(event).let { updateState(it) }
            }

            is AddressDetailsEvent.OnNavigateToAddACard -> {
                // Both card events build the form through navigateToAddACard before sending the
                // same "Add A Card Screen" event. Only the flow differs: AAL here and EditAAL
                // below.
                navigateToAddACard(PaymentFlow.AAL)
                val planName = state.value.planName
                val moduleType = state.value.byodActivatingOption.toDisplayLabel(
                    state.value.aalJourneyType
                )
                addressDetailsAnalyticManager.sendAddressReviewEvent(
                    customEventName = "Add A Card Screen",
                    value = mapOf(
                        "action" to "Screen",
                        "label" to "Add A Card",
                        "sub_category" to "Bring Your Own Device",
                        "sub_section" to "Bring Your Own Device",
                        "screen_name" to "Add A Card",
                        "channel" to "Shop",
                        "plan_name" to planName,
                        "page_view" to "1",
                        "event_version" to 2,
                        "module_type" to moduleType
                    )
                )
            }

            is AddressDetailsEvent.OnEditAddACard -> {
                navigateToAddACard(PaymentFlow.EditAAL)
                val moduleType = state.value.byodActivatingOption.toDisplayLabel(
                    state.value.aalJourneyType
                )
                val planName = state.value.planName
                addressDetailsAnalyticManager.sendAddressReviewEvent(
                    customEventName = "Add A Card Screen",
                    value = mapOf(
                        "action" to "Screen",
                        "label" to "Add A Card",
                        "sub_category" to "Bring Your Own Device",
                        "sub_section" to "Bring Your Own Device",
                        "screen_name" to "Add A Card",
                        "channel" to "Shop",
                        "plan_name" to planName,
                        "event_version" to 2,
                        "page_view" to "1",
                        "module_type" to moduleType
                    )
                )
            }
        }
    }

    /**
     * Used by the snackbar retries in handleErrors. Each name sets the matching loading flag and
     * re-launches its call, and an unknown name does nothing. For "updateAddress", isE911 is
     * passed on as propagateError, so a retry keeps the shipping-only or full-submit mode of the
     * original call.
     */
    fun runApiCall(apiName: String, isE911: Boolean) {
        when (apiName) {
            "getAddresses" -> {
                getAddressesLoading().let { updateState(it) }
                viewModelScope.launch { getAddressesCall() }
            }

            "verifyAddresses" -> {
                verifyAddressesLoading().let { updateState(it) }
                viewModelScope.launch(Dispatchers.IO) { verifyAddressesCall() }
            }

            "getShippingOption" -> {
                getShippingOptionLoading().let { updateState(it) }
                viewModelScope.launch { getShippingOptionApi() }
            }

            "updateAddress" -> {
                updateAddressLoading().let { updateState(it) }
                viewModelScope.launch { updateAddressCall(propagateError = isE911) }
            }

            "updateShippingOption" -> {
                // No loading flag is set for this call, and the call itself never sets one either.
                viewModelScope.launch { updateShippingOptionApi() }
            }
        }
    }

    /**
     * Stores the street in the primary or E911 group, marking its field state dirty. Re-validation
     * runs only if that group already shows an error, so a valid edit clears a shown error but
     * typing alone never raises one.
     */
    fun updateAddress(street: String?, isE911: Boolean) {
        if (!isE911) {
            updateAddressField(street).let { updateState(it) }
            // For example, if errorMsg is already set and the user types "1 Elm",
            // updateAddressErrorCheck re-runs the validator on "1 Elm" and replaces the message.
            if (state.value.addressState.errorMsg.isNullOrEmpty().not()) { // If the field has an error
                viewModelScope.launch {
                    updateAddressErrorCheck()
                }
            }
        } else {
            updateAddressFieldE911(street).let { updateState(it) }
            if (state.value.addressStateE911.errorMsg.isNullOrEmpty().not()) { // If the field has an error
                viewModelScope.launch {
                    updateAddressErrorCheckE911()
                }
            }
        }
    }

    fun updateCity(city: String?, isE911: Boolean) {
        if (!isE911) {
            updateCityField(city).let { updateState(it) }
            if (state.value.cityError.isNullOrEmpty()
                    .not()
            ) { // If the field has an error
                viewModelScope.launch {
                    updateCityErrorCheck()
                }
            }
        } else {
            updateCityFieldE911(city).let { updateState(it) }
            if (state.value.cityE911Error.isNullOrEmpty()
                    .not()
            ) { // If the field has an error
                viewModelScope.launch {
                    updateCityErrorCheckE911()
                }
            }
        }
    }

    fun updateStateField(stateName: String?, isE911: Boolean) {
        if (!isE911) {
            updateStateFieldValue(stateName).let { updateState(it) }
            if (state.value.stateError.isNullOrEmpty().not()) { // If the field has an error
                viewModelScope.launch {
                    updateStateErrorCheck()
                }
            }
        } else {
            updateStateFieldE911(stateName).let { updateState(it) }
            if (state.value.stateE911Error.isNullOrEmpty().not()) { // If the field has an error
                viewModelScope.launch {
                    updateStateErrorCheckE911()
                }
            }
        }
    }

    fun updateZipCode(zipCode: String?, isE911: Boolean) {
        if (!isE911) {
            updateZipCodeField(zipCode).let { updateState(it) }
            if (state.value.zipcodeError.isNullOrEmpty()
                    .not()
            ) { // If the field has an error
                viewModelScope.launch {
                    updateZipCodeErrorCheck()
                }
            }
        } else {
            updateZipCodeFieldE911(zipCode).let { updateState(it) }
            if (state.value.zipcodeE911Error.isNullOrEmpty()
                    .not()
            ) { // If the field has an error
                viewModelScope.launch {
                    updateZipCodeErrorCheckE911()
                }
            }
        }
    }

    /**
     * A non-suspending wrapper that launches the suggestion search. With the default isE911 false
     * it fills the primary list, although a close still collapses both the primary and E911
     * dropdowns.
     */
    fun openCloseDropdown(isOpen: Boolean, value: String?, isE911: Boolean = false) {
        viewModelScope.launch {
            openCloseDropdownCall(isOpen, value, isE911)
        }
    }

    /**
     * Builds the reducer that seeds state from the navigation arguments. planAmount is stored as
     * billingAmount, and a null plan SOC becomes an empty string.
     */
    private fun initialStateUpdate(
        statesCodeValueList: Array<String>,
        statesNameValueList: Array<String>,
        cartId: String,
        extcartId: String,
        lineID: String,
        aalJourneyType: AALJourneyType,
        byodActivatingOption: ByodActivatingOption,
        planAmount: String,
        planName: String,
        planSOC: String?,
    ): Reducer = {
        copy(
            stateCodes = statesCodeValueList.toList(),
            stateNames = statesNameValueList.toList(),
            cartId = cartId,
            extCartId = extcartId,
            lineId = lineID,
            aalJourneyType = aalJourneyType,
            byodActivatingOption = byodActivatingOption,
            billingAmount = planAmount,
            planName = planName,
            planSoc = planSOC.orEmpty()
        )
    }

    /**
     * All three loading reducers set the same isLoading flag, so whichever call finishes first
     * clears it for every one of them.
     */
    private fun getAddressesLoading(): Reducer = { copy(isLoading = true) }

    private fun updateAddressLoading(): Reducer = { copy(isLoading = true) }

    private fun verifyAddressesLoading(): Reducer = { copy(isLoading = true) }

    /**
     * The shipping options fetch uses a separate isShimmer flag, so it does not share the
     * full-screen loading flag.
     */
    private fun getShippingOptionLoading(): Reducer = { copy(isShimmer = true) }

    /**
     * This reads the current state, so it reflects the saved-state values only after
     * initialStateUpdate has been applied, as it is in init.
     */
    private fun moduleType(): String =
        state.value.byodActivatingOption.toDisplayLabel(state.value.aalJourneyType)

    /**
     * Loads the saved addresses for the profile. A missing profile id is sent as an empty string.
     */
    private suspend fun getAddressesCall() {
        val result = _commerceRepository.getAddress(getProfileId() ?: "")
        // Loading is cleared before the result is checked, so it ends on both success and failure.
        updateState { copy(isLoading = false) }
        if (result !is NetworkResult.Success<*>) {
            (result as? NetworkResult<*>)?.let { handleErrors(this, it, "getAddresses") }
            return
        }
        // If the data is not an AddressesResponse, or its list is absent, the address list is
        // empty. The preferred and shipping lookups below then find nothing.
        val addresses = (result.response as? BaseResponse<*>)?.data.let { it as? AddressesResponse }
            ?.addresses.orEmpty()
        val preferred = findPreferredAddress(addresses)
        // If there is no address of type "SHIPPING", the preferred address also becomes the
        // shipping address.
        val shipping = findAddressByType("SHIPPING", addresses) ?: preferred
        // Primary fields keep their current values wherever the preferred address lacks one. The
        // name fields and every shipping field are overwritten, becoming empty when the source is
        // null.
        updateState {
            copy(
                address1 = preferred?.address1 ?: address1,
                apartment = preferred?.address2 ?: apartment,
                city = preferred?.city ?: city,
                state = preferred?.state ?: state,
                zipcode = preferred?.zipCode ?: zipcode,
                firstNameForAddress = preferred?.firstName.orEmpty(),
                lastNameForAddress = preferred?.lastName.orEmpty(),
                shippingAddress = shipping,
                addressShipping = shipping?.address1.orEmpty(),
                aptShipping = shipping?.address2.orEmpty(),
                cityShipping = shipping?.city.orEmpty(),
                stateShipping = shipping?.state.orEmpty(),
                zipcodeShipping = shipping?.zipCode.orEmpty(),
                countryShipping = shipping?.country.orEmpty()
            )
        }
        // For PSIM journeys, the shipping options fetch runs in the same coroutine right after
        // zipcodeShipping is set above, because getShippingOptionApi reads that zip from state.
        if (state.value.aalJourneyType == AALJourneyType.PSIM) {
            getShippingOptionLoading().let { updateState(it) }
            getShippingOptionApi()
        }
    }

    /**
     * This is not a suspend function. It is launched from init only so that it runs apart from the
     * address fetch, and it logs the Line Details screen view with the plan name passed in.
     */
    private fun planDetailsCall(planName: String) {
        addressDetailsAnalyticManager.sendAddressDetailEvent(
            customEventName = "Line Details Screen",
            value = mapOf(
                "action" to "Screen",
                "label" to "Line Details",
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Line Details",
                "channel" to "Shop",
                "plan_name" to planName,
                "page_view" to "1",
                "event_version" to 2,
                "module_type" to moduleType()
            )
        )
    }

    private fun logVerifyAddressAnalyticsCall() {
        addressDetailsAnalyticManager.sendAddressDetailEvent(
            customEventName = "Verify Address",
            value = mapOf(
                "action" to "Button Click",
                "label" to "Verify Address",
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Line Details",
                "channel" to "Shop",
                "plan_name" to state.value.planName,
                "event_version" to 2,
                "module_type" to moduleType()
            )
        )
    }

    private fun logSheetOpened(label: String) {
        addressDetailsAnalyticManager.sendAddressDetailEvent(
            customEventName = label,
            value = mapOf(
                "action" to "Popup",
                "label" to label,
                "sub_category" to "Bring Your Own Device",
                "sub_section" to "Bring Your Own Device",
                "screen_name" to "Line Details",
                "channel" to "Shop",
                "modal_load" to "1",
                "event_version" to 2,
                "module_type" to moduleType()
            )
        )
    }

    private fun shippingOptionsSheetOpened() = logSheetOpened("Shipping Options")

    private fun shippingAddressSheetOpened() = logSheetOpened("Edit Shipping Address")

    /**
     * Verifies the primary address first and then, only if the E911 address is separate, the E911
     * address too. Both lists are published together in one update.
     */
    private suspend fun verifyAddressesCall() {
        val current = state.value
        val result = _commerceRepository.verifyAddress(
            VerifyAddressRequest(current.address1, current.apartment, current.city, current.state, current.zipcode)
        ) as NetworkResult<*>
        if (result !is NetworkResult.Success<*>) {
            updateState { copy(isLoading = false) }
            handleErrors(this, result, "verifyAddresses")
            return
        }
        val verified = ((result.response as? BaseResponse<*>)?.data as? VerifyAddressesResponse)?.addresses
        // When the E911 address is the same as the primary, the E911 list is simply the primary
        // result, so no second request is made.
        var verifiedE911: List<Address>? = verified
        // If the second request fails, the primary result is dropped, loading is cleared and the
        // error is reported as "verifyAddresses". A retry then verifies both addresses again.
        if (!current.isSameE911Address) {
            val e911Result = _commerceRepository.verifyAddress(
                VerifyAddressRequest(current.addressE911, current.apartmentE911, current.cityE911, current.stateE911, current.zipcodeE911)
            ) as NetworkResult<*>
            if (e911Result !is NetworkResult.Success<*>) {
                updateState { copy(isLoading = false) }
                handleErrors(this, e911Result, "verifyAddresses")
                return
            }
            verifiedE911 = ((e911Result.response as? BaseResponse<*>)?.data as? VerifyAddressesResponse)?.addresses
        }
        // A null list means the response data was not a VerifyAddressesResponse.
        updateState { copy(isLoading = false, verifyAddresses = verified, verifyE911Addresses = verifiedE911) }
    }

    /**
     * propagateError switches between two modes. When true, only the shipping fields are sent (ppu
     * and e911 are null). When false, ppu and e911 are sent, shipping is added only for PSIM, and
     * success leads on to order review.
     */
    private suspend fun updateAddressCall(propagateError: Boolean) {
        val current = state.value
        val result = _commerceRepository.updateAddresses(
            UpdateAddressesRequest(
                extCartId = current.extCartId,
                lineIds = current.lineId?.let { listOf(it) },
                ppu = if (propagateError) null else with(current) { Ppu(address1, apartment, city, state, zipcode) },
                e911 = when {
                    // When E911 is marked the same, the primary fields are sent in the E911 slot.
                    // Otherwise the separate E911 fields are sent.
                    propagateError -> null
                    current.isSameE911Address -> with(current) { E911(address1, apartment, city, state, zipcode) }
                    else -> with(current) { E911(addressE911, apartmentE911, cityE911, stateE911, zipcodeE911) }
                },
                shipping = if (propagateError || current.aalJourneyType == AALJourneyType.PSIM) {
                    // In shipping-only mode, the body is sent with only the shipping address and
                    // the line and cart ids.
                    with(current) { Shipping(addressShipping, aptShipping, cityShipping, stateShipping, zipcodeShipping) }
                } else null,
                profileId = getProfileId()
            )
        ) as NetworkResult<*>
        // Loading clears before the outcome is known. A failure forwards propagateError, so the
        // retry resubmits in the same mode.
        updateState { copy(isLoading = false) }
        if (result !is NetworkResult.Success<*>) {
            handleErrors(this, result, "updateAddress", propagateError)
            return
        }
        // shippingAddress is copied only if one exists. If it is null, the sheet still closes but
        // the saved fields stay only in the shipping text fields.
        if (propagateError) {
            // The shipping address sheet saved its fields: they become the shipping address.
            updateState {
                copy(
                    isShippingAddressEditBottomSheetOpen = false,
                    shippingAddress = shippingAddress?.copy(
                        address1 = addressShipping, address2 = aptShipping, city = cityShipping,
                        state = stateShipping, zipCode = zipcodeShipping
                    )
                )
            }
            return
        }
        updateState { copy(isVerifyAddressBottomSheetOpen = false) }
        // The shipping options are serialized to JSON and URL-encoded so they fit in one query
        // parameter. The other route values are inserted into the route unencoded.
        val shippingOptionData = Gson().toJson(current.shippingOptions.orEmpty())
        // The values come from the snapshot taken at the start of the call. For example, a PSIM
        // journey with cart_id c1 and no line id yields
        // "...&cart_id=c1&extcartId=...&line_id=&plan_soc=..." followed by the encoded options.
        _navigationManager.navigate(
            "review_order?aalJourneyType=${current.aalJourneyType.name}&byodActivatingOption=${current.byodActivatingOption.name}" +
                "&cart_id=${current.cartId}&extcartId=${current.extCartId}&line_id=${current.lineId.orEmpty()}" +
                "&plan_soc=${current.planSoc}&shipping_option_data=${Uri.encode(shippingOptionData)}"
        )
    }

    /**
     * Fetches shipping options for the cart and the shipping zip, then marks the option the lookup
     * selects. The carrier and display name shown come from that option, and both become null when
     * none is selected.
     */
    private suspend fun getShippingOptionApi() {
        val result = _commerceRepository.applyPromoCode(state.value.cartId, state.value.zipcodeShipping) as NetworkResult<*>
        updateState { copy(isShimmer = false) }
        if (result !is NetworkResult.Success<*>) {
            handleErrors(this, result, "getShippingOption")
            return
        }
        // Missing or unexpected data gives an empty list, which is still stored as the option
        // list.
        val options = ((result.response as? BaseResponse<*>)?.data as? GetShippingResponse)?.shippingOptions.orEmpty()
        val selected = findSelectedShippingOption(options)
        updateState {
            copy(
                shippingOptions = options.toImmutableList(),
                selectedShippingOption = selected,
                showShippingCarrier = selected?.carrier,
                showShippingDisplayName = selected?.displayName
            )
        }
    }

    /**
     * Saves the chosen shipping option for the cart. On success it closes the options sheet and
     * stores the response data.
     */
    private suspend fun updateShippingOptionApi() {
        val current = state.value
        // Without a selection, nothing is sent and no state changes. The same happens if the
        // repository result is not a NetworkResult.
        val selected = current.selectedShippingOption ?: return
        val result = _commerceRepository.updateShippingOptions(
            emptyList(),
            ShippingOptionsUpdate(selected.shipmentDetailsId, selected.optionsId, false),
            current.cartId,
            current.extCartId
        ) as? NetworkResult<*> ?: return
        // On failure the options sheet stays open, and the shown carrier and name keep their
        // earlier values.
        if (result !is NetworkResult.Success<*>) {
            handleErrors(this, result, "updateShippingOption")
            return
        }
        // The shown carrier and name come from the selection that was sent, not from the response.
        updateState {
            copy(
                isShippingAddressBottomSheetOpen = false,
                updateShippingOption = (result.response as? BaseResponse<*>)?.data as? UpdateShippingOptionsResponse,
                showShippingCarrier = selected.carrier,
                showShippingDisplayName = selected.displayName
            )
        }
    }

    /**
     * Marks each option whose optionsId equals the chosen one and unmarks the rest. For example,
     * with options A, B and C and B chosen, the selected flags become false, true, false. If the
     * list is null, it stays null.
     */
    private fun shippingOptionSelected(event: AddressDetailsEvent.OnShippingSelectedOption): Reducer = {
        copy(
            selectedShippingOption = event.shippingOption,
            shippingOptions = shippingOptions
                ?.map { it.copy(selected = it.optionsId == event.shippingOption.optionsId) }
                ?.toImmutableList()
        )
    }

    /**
     * This flag decides whether verification and submission use the primary fields or the separate
     * E911 fields.
     */
    private fun e911Toggled(event: AddressDetailsEvent.OnE911AddressToggled): Reducer = {
        copy(isSameE911Address = event.enabled)
    }

    /**
     * These three reducers take their value from different event slots: street sets the primary
     * apartment, apartment sets apartmentE911, and city sets aptShipping. A null slot stores an
     * empty string.
     */
    private fun apartmentStreetChanged(event: AddressDetailsEvent.OnApartmentChanged): Reducer = {
        copy(apartment = event.street.orEmpty())
    }

    private fun apartmentApartmentChanged(event: AddressDetailsEvent.OnApartmentChanged): Reducer = {
        copy(apartmentE911 = event.apartment.orEmpty())
    }

    private fun apartmentCityChanged(event: AddressDetailsEvent.OnApartmentChanged): Reducer = {
        copy(aptShipping = event.city.orEmpty())
    }

    /**
     * Stores the shipping street both as plain text and in its field state, and recomputes the
     * missing-line-1 error on every change.
     */
    private fun updateAddressShipping(street: String): Reducer = {
        copy(
            addressShipping = street,
            addressStateShipping = addressStateShipping.copy(text = street),
            addressShippingError = errorIfEmpty(street, message(AppR.string.error_missing_address_line1))
        )
    }

    /**
     * Shipping city and state recompute their required-field error on every edit, with no
     * error-already-shown gate.
     */
    private fun updateCityShipping(city: String): Reducer = {
        copy(cityShipping = city, cityErrorShipping = errorIfEmpty(city, message(AppR.string.error_missing_city)))
    }

    private fun updateStateShipping(stateName: String): Reducer = {
        copy(stateShipping = stateName, stateErrorShipping = errorIfEmpty(stateName, message(AppR.string.error_state_required)))
    }

    /**
     * The shipping zip uses errorIfTooShort rather than errorIfEmpty, with the missing-zipcode
     * message.
     */
    private fun updateZipCodeShipping(zipCode: String): Reducer = {
        copy(zipcodeShipping = zipCode, zipcodeErrorShipping = errorIfTooShort(zipCode, message(AppR.string.error_missing_zipcode)))
    }

    private fun verifyAddressesSheetToggled(event: AddressDetailsEvent.OnOpenCloseVerifyAddressesBS): Reducer = {
        copy(isVerifyAddressBottomSheetOpen = event.open)
    }

    /**
     * The options sheet uses isShippingAddressBottomSheetOpen, and the address edit sheet uses
     * isShippingAddressEditBottomSheetOpen. updateShippingOptionApi and updateAddressCall each
     * close their own sheet.
     */
    private fun shippingOptionsSheetToggled(event: AddressDetailsEvent.OnOpenCloseShippingOptionsBS): Reducer = {
        copy(isShippingAddressBottomSheetOpen = event.open)
    }

    private fun shippingAddressSheetToggled(event: AddressDetailsEvent.OnOpenCloseShippingAddressBS): Reducer = {
        copy(isShippingAddressEditBottomSheetOpen = event.open)
    }

    /**
     * Resolves a string resource through the language service, so error messages follow the app's
     * language setting.
     */
    private fun message(id: Int): String = _languageService.getFormattedString(id)

    /**
     * Only the street fields carry a field state with a dirty mark. The city, state and zip
     * reducers below store plain text only.
     */
    private fun updateAddressField(street: String?): Reducer = {
        copy(address1 = street.orEmpty(), addressState = addressState.copy(text = street.orEmpty(), isDirty = true))
    }

    private fun updateAddressFieldE911(street: String?): Reducer = {
        copy(addressE911 = street.orEmpty(), addressStateE911 = addressStateE911.copy(text = street.orEmpty(), isDirty = true))
    }

    /**
     * Each of these stores the value with null turned into an empty string, and leaves validation
     * to the matching ErrorCheck function.
     */
    private fun updateCityField(city: String?): Reducer = { copy(city = city.orEmpty()) }

    private fun updateCityFieldE911(city: String?): Reducer = { copy(cityE911 = city.orEmpty()) }

    private fun updateStateFieldValue(stateName: String?): Reducer = { copy(state = stateName.orEmpty()) }

    private fun updateStateFieldE911(stateName: String?): Reducer = { copy(stateE911 = stateName.orEmpty()) }

    private fun updateZipCodeField(zipCode: String?): Reducer = { copy(zipcode = zipCode.orEmpty()) }

    private fun updateZipCodeFieldE911(zipCode: String?): Reducer = { copy(zipcodeE911 = zipCode.orEmpty()) }

    /**
     * The error comes from the field state's own validator, run on the stored street with the
     * missing-line-1 message.
     */
    private fun updateAddressErrorCheck() = updateState {
        copy(addressState = addressState.copy(errorMsg = addressState.validator(address1, message(AppR.string.error_missing_address_line1))))
    }

    /**
     * The E911 validator runs twice, once for the field state and once for addressE911Error.
     * ifEmpty turns an empty result into null, so addressE911Error is null exactly when the street
     * passes.
     */
    private fun updateAddressErrorCheckE911() = updateState {
        copy(
            addressStateE911 = addressStateE911.copy(errorMsg = addressStateE911.validator(addressE911, message(AppR.string.error_missing_address_line1))),
            addressE911Error = addressStateE911.validator(addressE911, message(AppR.string.error_missing_address_line1)).ifEmpty { null }
        )
    }

    /**
     * City and state re-checks use errorIfEmpty with their required-field messages for the primary
     * and E911 groups.
     */
    private fun updateCityErrorCheck() = updateState { copy(cityError = errorIfEmpty(city, message(AppR.string.error_missing_city))) }

    private fun updateCityErrorCheckE911() = updateState { copy(cityE911Error = errorIfEmpty(cityE911, message(AppR.string.error_missing_city))) }

    private fun updateStateErrorCheck() = updateState { copy(stateError = errorIfEmpty(state, message(AppR.string.error_state_required))) }

    private fun updateStateErrorCheckE911() = updateState { copy(stateE911Error = errorIfEmpty(stateE911, message(AppR.string.error_state_required))) }

    /**
     * Zip re-checks use errorIfTooShort for both groups, with the missing-zipcode message.
     */
    private fun updateZipCodeErrorCheck() = updateState { copy(zipcodeError = errorIfTooShort(zipcode, message(AppR.string.error_missing_zipcode))) }

    private fun updateZipCodeErrorCheckE911() = updateState {
        copy(zipcodeE911Error = errorIfTooShort(zipcodeE911, message(AppR.string.error_missing_zipcode)))
    }

    /**
     * Closing, or a blank query, collapses both the primary and E911 suggestion dropdowns
     * whichever group asked. For example, clearing the E911 street to "" also hides the primary
     * suggestions.
     */
    private suspend fun openCloseDropdownCall(isOpen: Boolean, value: String?, isE911: Boolean) {
        if (!isOpen || value.isNullOrBlank()) {
            updateState { copy(suggestedAddressExpanded = false, suggestedAddressExpandedE911 = false) }
            return
        }
        // A failed search returns before any state change, so the old list and expanded flag
        // remain.
        val geocoders = fetchGeocoders(value) ?: return
        // The dropdown opens only when the search returned at least one suggestion. An empty
        // result stores the empty list and keeps the dropdown closed.
        updateState {
            if (isE911) copy(geocodersListE911 = geocoders, suggestedAddressExpandedE911 = geocoders.isNotEmpty())
            else copy(geocodersList = geocoders, suggestedAddressExpanded = geocoders.isNotEmpty())
        }
    }

    /**
     * Works like openCloseDropdownCall but affects only the shipping list and the shipping
     * expanded flag.
     */
    private suspend fun openCloseDropdownShipping(isOpen: Boolean, value: String?) {
        if (!isOpen || value.isNullOrBlank()) {
            updateState { copy(suggestedAddressExpandedShipping = false) }
            return
        }
        val geocoders = fetchGeocoders(value) ?: return
        updateState { copy(geocodersListShipping = geocoders, suggestedAddressExpandedShipping = geocoders.isNotEmpty()) }
    }

    // The repository's geocoder search; a failed search leaves the suggestions as they are.
    private suspend fun fetchGeocoders(query: String): List<Geocoder>? {
        val result = _commerceRepository.cancelOrder(query) as? NetworkResult.Success<*> ?: return null
        return ((result.response as? BaseResponse<*>)?.data as? GeocoderResponse)?.geocoders
    }

    // A card the add-a-card screen saved comes back through the payment form info.
    fun onScreenLaunched() {
        // Reads the form that navigateToAddACard wrote and the add-a-card screen may have updated.
        val formInfo = _paymentFlowManager.formInfo
        // An empty last four digits leaves state unchanged, so isCardAdded stays as it was.
        if (formInfo.lastFourDigits.isEmpty()) return
        updateState {
            copy(
                isCardAdded = true,
                last4Digits = formInfo.lastFourDigits,
                cardType = formInfo.cardType,
                cardLogo = getCardIconResId(
                    when (formInfo.cardType) {
                        // Only these four card types map to a CreditCard type. Any other type
                        // passes null to getCardIconResId.
                        CardType.VISA -> CreditCard.Type.VISA
                        CardType.MASTERCARD -> CreditCard.Type.MSCD
                        CardType.AMERICAN_EXPRESS -> CreditCard.Type.AMEX
                        CardType.DISCOVER -> CreditCard.Type.DISC
                        else -> null
                    }
                ),
                expiryDate = formInfo.expiryDate,
                cardNumber = formInfo.cardNumber,
                accountNumber = formInfo.accountNumber,
                firstName = formInfo.firstName,
                lastName = formInfo.lastName,
                nickName = formInfo.nickName,
                issuerCardCategory = formInfo.issuerCardCategory,
                setAsDefaultPaymentMethod = formInfo.setAsDefaultPaymentMethod,
                savePaymentMethodToWallet = formInfo.savePaymentMethodToWallet,
                isNewCard = formInfo.isNewCard,
                encryptedCardNumber = formInfo.encryptedCardNumber,
                bin = formInfo.bin
            )
        }
    }

    /**
     * The back event is logged before navigating back.
     */
    fun onBackClick() {
        logEventbackClick()
        _navigationManager.navigateBack()
    }

    fun logEventbackClick() {
        addressDetailsAnalyticManager.sendAddressDetailEvent(
            customEventName = "Line Details Back",
            value = mapOf(
                "action" to "Button Click",
                "label" to "Back",
                "screen_name" to "Line Details",
                "channel" to "Shop",
                "event_version" to 2,
                "module_type" to moduleType()
            )
        )
    }

    /**
     * Null geocoder lists mean no search has run yet. The two enum defaults match the fallbacks
     * init uses when the saved-state keys are missing.
     */
    override fun createInitialState(): AddressDetailsState =
        AddressDetailsState(
            geocodersList = null,
            geocodersListE911 = null,
            geocodersListShipping = null,
            aalJourneyType = AALJourneyType.Unknown,
            byodActivatingOption = ByodActivatingOption.SAME_DEVICE,
            cardType = CardType.OTHERS,
        )

    companion object {
        // Takes the view model explicitly because it lives in the companion. Each handled error
        // kind shows its own message with a retry action that calls runApiCall with the same name
        // and flag. Any other result type shows nothing.
        fun handleErrors(
            addressDetailsViewModel: AddressDetailsViewModel,
            networkError: NetworkResult<*>,
            apiName: String,
            isE911: Boolean = false
        ) {
            // API errors show a message resolved from the error payload. Network and unknown
            // errors use fixed connection and default messages.
            if (networkError is NetworkResult.ApiError) {
                addressDetailsViewModel.showSnackBar(
                    message = addressDetailsViewModel._errorSnackBarHelper.resolveMessage(networkError.error)
                ) {
                    addressDetailsViewModel.runApiCall(
                        apiName = apiName,
                        isE911 = isE911
                    )
                }
            } else if (networkError is NetworkResult.NetworkError) {
                addressDetailsViewModel.showSnackBar(
                    message = addressDetailsViewModel._errorSnackBarHelper.getConnectionErrorMessage()
                ) {
                    addressDetailsViewModel.runApiCall(apiName = apiName, isE911 = isE911)
                }
            } else if (networkError is NetworkResult.UnknownError) {
                addressDetailsViewModel.showSnackBar(
                    message = addressDetailsViewModel._errorSnackBarHelper.getDefaultErrorMessage()
                ) {
                    addressDetailsViewModel.runApiCall(apiName = apiName, isE911 = isE911)
                }
            }
        }
    }
}

/**
 * A reducer is an extension lambda with the current state as receiver. The reducers in this file
 * ignore the parameter and build the new state with copy on the receiver.
 */
private typealias Reducer = AddressDetailsState.(AddressDetailsState) -> AddressDetailsState
