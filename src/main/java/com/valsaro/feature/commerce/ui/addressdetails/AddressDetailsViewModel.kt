package com.valsaro.feature.commerce.ui.addressdetails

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
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.models.PaymentFormInfo
import com.valsaro.paymentinterface.util.CardType
import com.valsaro.paymentinterface.util.PaymentFlowManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
    screenName = "address_details"
) {
    /**
     * handleErrors reads _errorSnackBarHelper from outside the instance, through this public
     * property.
     */
    val _navigationManager = navigationManager
    val _commerceRepository = commerceRepository
    val _errorSnackBarHelper = errorSnackBarHelper
    val _languageService = languageService
    val _paymentFlowManager = paymentFlowManager

    init {
        val response = _coreUtility.getJsonDataFromAsset("state_list.json")
        val statesList = Gson().fromJson(response, Array<StateModel>::class.java)
        // Codes and names come from the same array in the same order, so index i in both lists
        // refers to the same state.
        val statesCodeValueList = statesList.map { it.code }.toTypedArray()
        val statesNameValueList = statesList.map { it.name }.toTypedArray()
        val cartId = savedStateHandle.get<String>("cart_id").toString()
        val aalJourneyType: AALJourneyType =
            savedStateHandle.get<String>("aalJourneyType")?.let {
                // valueOf throws IllegalArgumentException for any text that is not an exact
                // constant name. Only a missing key falls back to Unknown.
                AALJourneyType.valueOf(it)
            } ?: AALJourneyType.Unknown

        val byodActivatingOption = savedStateHandle.get<String>("byodActivatingOption")
            ?.let {
                // Same rule as above: a missing key means SAME_DEVICE, but an unrecognised name
                // throws.
                ByodActivatingOption.valueOf(it)
            } ?: ByodActivatingOption.SAME_DEVICE
        val extCartId = savedStateHandle.get<String>("extcartId").toString()
        val lineId = savedStateHandle.get<String>("line_id").toString()
        val planName = savedStateHandle.get<String>("plan_name").toString()
        val planAmount = savedStateHandle.get<String>("plan_amount").toString()
        val planSoc = savedStateHandle.get<String>("plan_soc")
        // The initial values are written first so the loading state and both calls below start
        // from the navigation arguments, not from createInitialState's defaults.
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

        getAddressesLoading().let { updateState(it) }
        // The address load and the plan details load run as separate coroutines with no ordering
        // between them.
        viewModelScope.launch {
            getAddressesCall()
        }
        viewModelScope.launch {
            planDetailsCall(planName = planName)
        }
    }

    fun navigateToAddACard(paymentflowType: PaymentFlow) {
        _paymentFlowManager.resetFormInfo() // Clears the cached payment form data
        _paymentFlowManager.setCaptureConfig(
            _paymentFlowManager.captureConfig.copy(
                isViewWallet = false,
                isEditCard = false,
                isAddCard = false,
                isSavePaymentMethods = false,
                isPaymentFlow = true,
                isPcf = false,
                isAal = true,
                paymentFlow = paymentflowType
            )
        )
        // This reads one snapshot of the current state. A null last4Digits is passed on as an
        // empty string.
        with(state.value) {
            val formInfo = PaymentFormInfo(
                cardNumber = cardNumber,
                last4Digits = last4Digits ?: "",
                cardExpiry = expiryDate,
                zipcode = zipcode,
                accountNumber = accountNumber,
                cardType = cardType,
                setAsDefaultPaymentMethod = setAsDefaultPaymentMethod,
                savePaymentMethodToWallet = savePaymentMethodToWallet,
                isNewCard = isNewCard,
                nickName = nickName,
                firstName = firstName,
                lastName = lastName,
                apt = apartment,
                line1 = address1,
                city = city,
                state = state,
                creditCardToken = encryptedCardNumber,
                bin = bin
            )
            _paymentFlowManager.formInfo = formInfo
        }
        // Navigation comes last, so the card screen finds the capture config and formInfo already
        // set.
        _navigationManager.navigate("add_a_card")
    }

    override fun onEvent(event: AddressDetailsEvent) {
        when (event) {
            is AddressDetailsEvent.OnUpdateAddressOrShippingAddress -> {
                updateAddressLoading().let { updateState(it) }
                viewModelScope.launch { updateAddressCall(propagateError = event.open) }
            }

            is AddressDetailsEvent.OnShippingSelectedOption -> {
                shippingOptionSelected(event).let { updateState(it) }
            }

            is AddressDetailsEvent.OnE911AddressToggled -> {
                e911Toggled(event).let { updateState(it) }
            }

            is AddressDetailsEvent.OnApartmentChanged -> {
                // One event can carry several values. Each one is applied and stored before the
                // next, so later updates see the earlier ones.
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
                // In this event and the city, state and zipcode events, the street/state/zipCode
                // value goes to the non-E911 address, apartment goes to the E911 address, and city
                // goes to the shipping address.
                event.street?.let {
                    openCloseDropdown(true, event.street)
                    updateAddress(event.street, false)
                }
                event.apartment?.let {
                    viewModelScope.launch {
                        openCloseDropdownCall(true, event.apartment, true)
                    }
                    updateAddress(event.apartment, true)
                }
                event.city?.let {
                    viewModelScope.launch {
                        openCloseDropdownShipping(true, event.city)
                    }
                    updateAddressShipping(event.city).let { updateState(it) }
                }
            }

            is AddressDetailsEvent.OnCityChanged -> {
                event.street?.let { updateCity(event.street, false) }
                event.apartment?.let { updateCity(event.apartment, true) }
                event.city?.let {
                    updateCityShipping(event.city).let { updateState(it) }
                }
            }

            is AddressDetailsEvent.OnStateSelected -> {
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
                verifyAddressesSheetToggled(event).let { updateState(it) }
                // Closing the sheet only toggles it. Opening also starts verification, with the
                // request on Dispatchers.IO and analytics as a separate coroutine.
                if (event.open) {
                    verifyAddressesLoading().let { updateState(it) }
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
                // visible picks the list to search: false means geocodersList, true means
                // geocodersListE911. A null list or an unknown id changes nothing.
                if (!event.visible) { // If the event is for updating non-E911 fields
                    // The loop does not stop at the first match, so if ids repeat, every match is
                    // applied and the last one wins.
                    state.value.geocodersList?.forEach {
                        if (it.id == event.addressId) {
                            updateAddress(it.meta.street1, false)
                            updateCity(it.meta.city, false)
                            updateZipCode(it.meta.zipCode, false)
                            updateStateField(it.meta.state, false)
                            openCloseDropdown(false, null)
                        }
                    }
                } else {
                    state.value.geocodersListE911?.forEach {
                        if (it.id == event.addressId) {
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
                // Each shipping field is stored before the next is set. A null list or no matching
                // id leaves the shipping fields unchanged.
                state.value.geocodersListShipping?.forEach {
                    if (it.id == event.addressId) {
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
                // navigateToAddACard only reads state, so planName and moduleType below are read
                // from the same values it used.
                navigateToAddACard(PaymentFlow.AAL)
                val planName = state.value.planName
                val moduleType = toDisplayLabel(
                    state.value.byodActivatingOption,
                    state.value.aalJourneyType
                )
                // "event_version" is sent as an Int, while "page_view" is the string "1". The edit
                // branch sends the same payload.
                addressDetailsAnalyticManager.sendAddressReviewEvent(
                    eventName = "Add A Card Screen",
                    data = mapOf(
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
                val moduleType = toDisplayLabel(
                    state.value.byodActivatingOption,
                    state.value.aalJourneyType
                )
                val planName = state.value.planName
                addressDetailsAnalyticManager.sendAddressReviewEvent(
                    eventName = "Add A Card Screen",
                    data = mapOf(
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
     * apiName must match one of these names exactly, and any other name does nothing. This is the
     * retry entry point used by handleErrors. isE911 only affects "updateAddress", and
     * "updateShippingOption" sets no loading state first.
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
                viewModelScope.launch { updateShippingOptionApi() }
            }
        }
    }

    fun updateAddress(street: String?, isE911: Boolean) {
        if (!isE911) {
            updateAddressField(street).let { updateState(it) }
            // A recheck runs only when the field already shows an error, so editing can clear an
            // existing error without raising a new one on each keystroke.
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
     * The dropdown call runs in its own coroutine, so callers return before it completes. isE911
     * defaults to false.
     */
    fun openCloseDropdown(isOpen: Boolean, value: String?, isE911: Boolean = false) {
        viewModelScope.launch {
            openCloseDropdownCall(isOpen, value, isE911)
        }
    }

    /**
     * These defaults match the fallbacks used in init. A null geocoder list means no suggestions,
     * and the event handlers skip it.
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
        // This lives in the companion and takes the view model explicitly. Each of the three error
        // kinds shows its own message with a retry that re-runs the same call by name, passing
        // isE911 through. Any other NetworkResult shows nothing.
        fun handleErrors(
            addressDetailsViewModel: AddressDetailsViewModel,
            networkError: NetworkResult<*>,
            apiName: String,
            isE911: Boolean = false
        ) {
            if (networkError is NetworkResult.ApiError<*>) {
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
