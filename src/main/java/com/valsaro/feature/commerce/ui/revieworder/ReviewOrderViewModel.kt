/*
 * Drives the review-order checkout screen: it seeds its state from navigation arguments and a
 * bundled list of states, turns UI events into state updates and background calls, and builds the
 * order submission request. It keeps one state value, read through state.value and replaced step
 * by step through updateState. The loading, address, shipping, fraud-check and submission helpers
 * all receive this view model as an argument and run in viewModelScope. A failed call goes through
 * handleErrors, whose snackbar action calls retryApi with the same api name, so the call starts
 * again from its loading state. Payment details are shared with the add-a-card screen through
 * paymentFlowManager: the card and billing fields are written into its form info before navigating
 * there, and submitOrderDetails reads that form info back.
 */
package com.valsaro.feature.commerce.ui.revieworder

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.core.model.models.redemption.prize.StateModel
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerce.analytics.AddressDetailsAnalyticManager
import com.valsaro.feature.commerce.ui.addressdetails.AddressReviewCommonViewModel
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerceinterface.error.ErrorSnackBarHelper
import com.valsaro.feature.commerceinterface.models.AuditRecord
import com.valsaro.feature.commerceinterface.models.CartItem
import com.valsaro.feature.commerceinterface.models.PaymentAddress
import com.valsaro.feature.commerceinterface.models.PaymentRequest
import com.valsaro.feature.commerceinterface.models.QuoteResponse
import com.valsaro.feature.commerceinterface.models.ShippingOption
import com.valsaro.feature.commerceinterface.models.SubmitOrderRequest
import com.valsaro.feature.commerceinterface.models.UpfrontPrice
import com.valsaro.feature.commerceinterface.repository.ICommerceRepository
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.repository.IFingerPrintRepository
import com.valsaro.paymentinterface.util.CardType
import com.valsaro.paymentinterface.util.PaymentFlowManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.lang.reflect.Type
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Hilt-injected view model for the review-order screen; SCREEN_NAME and the shared dependencies
 * are handed to AddressReviewCommonViewModel, and the remaining dependencies are kept here for the
 * event handlers and the helpers that receive this instance.
 */
@HiltViewModel
class ReviewOrderViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    coreUtility: CoreUtility,
    internal val commerceRepository: ICommerceRepository,
    snackBarDelegate: SnackBarDelegate,
    internal val errorSnackBarHelper: ErrorSnackBarHelper,
    internal val navigationManager: NavigationManager,
    languageService: LanguageService,
    authServiceProvider: AuthServiceProvider,
    savedStateHandle: SavedStateHandle,
    internal val paymentFlowManager: PaymentFlowManager,
    internal val addressDetailsAnalyticManager: AddressDetailsAnalyticManager,
    private val iCmsRepository: ICmsRepository,
    internal val fingerPrintRepository: IFingerPrintRepository
) : AddressReviewCommonViewModel<ReviewOrderEvent, ReviewOrderState>(
    analyticsHelper,
    coreUtility,
    snackBarDelegate,
    languageService,
    authServiceProvider,
    SCREEN_NAME
) {

    /**
     * Runs once per view model. It replaces the default state with values from the saved
     * arguments, optionally adds shipping options, and only then starts the initial load, so the
     * loader sees the cart ids and journey type.
     */
    init {
        // The asset is parsed into StateModel entries, and codes and names are split into two
        // arrays built from the same list, so index i of one matches index i of the other.
        val stateJSON = coreUtility.getJsonDataFromAsset("state_list.json")
        val states = Gson().fromJson(stateJSON, Array<StateModel>::class.java)
        val stateCodes: Array<String> = states.map { it.code }.toTypedArray()
        val stateNames: Array<String> = states.map { it.name }.toTypedArray()
        // A missing argument falls back to Unknown, but a saved text that matches no enum constant
        // makes valueOf throw IllegalArgumentException and fails construction.
        val aalJourneyType = AALJourneyType.valueOf(
            savedStateHandle["aalJourneyType"] ?: AALJourneyType.Unknown.name
        )
        val byodOption = ByodActivatingOption.valueOf(
            savedStateHandle["byodActivatingOption"] ?: ByodActivatingOption.SAME_DEVICE.name
        )
        // Any?.toString() turns a missing key into the text "null" rather than an empty string,
        // and the same holds for line_id and extcartId.
        val cartId = savedStateHandle.get<Any>("cart_id").toString()
        val orderId = savedStateHandle.get<Any>("line_id").toString()
        val extCartId = savedStateHandle.get<Any>("extcartId").toString()
        val planSoc = savedStateHandle.get<String>("plan_soc")
        updateState(
            initialFormState(
                stateCodes = stateCodes,
                states = stateNames,
                planCpk = planSoc,
                cartId = cartId,
                orderId = orderId,
                extCartId = extCartId,
                activationType = aalJourneyType,
                byodActionType = byodOption
            )
        )
        // Collect shipping option from previous screen if intent is PSIM
        if (aalJourneyType == AALJourneyType.PSIM) {
            // The previous screen passes the options as JSON text; the TypeToken keeps the
            // List<ShippingOption> element type, which a plain class literal cannot carry.
            val shippingOptionData =
                savedStateHandle.get<Any>("shipping_option_data").toString()
            val type: Type = object : TypeToken<List<ShippingOption>>() {}.type
            val sourceShippingOptionData: List<ShippingOption> =
                Gson().fromJson(shippingOptionData, type)
            // The selected option is chosen from the options that were just parsed, and both are
            // stored in one state update.
            val selectedShippingOption = findSelectedShippingOption(sourceShippingOptionData)
            updateState(
                shippingOptionsLoaded(
                    sourceShippingOptionData,
                    selectedShippingOption
                )
            )
        }
        // false selects the first-load state (initialDataStarted) rather than the refresh state.
        getInitialData(false)
    }

    /**
     * Returns the first item whose itemType matches exactly, or null when the list is null or
     * nothing matches; later duplicates are ignored.
     */
    internal fun findCartItem(items: List<CartItem>?, itemType: String): CartItem? =
        items?.firstOrNull { it.itemType == itemType }

    /**
     * Walks the quote's price summary down to the upfront prices and returns the first entry with
     * the given category; any null link in that chain gives null.
     */
    internal fun findUpfrontPrice(quoteResponse: QuoteResponse?, category: String): UpfrontPrice? =
        quoteResponse?.priceSummary?.upfrontPrice?.firstOrNull { it.category == category }

    /**
     * Turns a failed network result into a snackbar whose action repeats the same call through
     * retryApi with the same apiName and addressEdit. Any other result, such as a success, is
     * ignored here.
     */
    internal fun handleErrors(result: NetworkResult<*>, apiName: String, addressEdit: AddressReviewEdit?) {
        // ApiError uses the message resolved from the server error, NetworkError uses the
        // connection message, and UnknownError uses the default message.
        when (result) {
            is NetworkResult.ApiError -> showSnackBar(errorSnackBarHelper.resolveMessage(result.error)) {
                retryApi(apiName, addressEdit)
            }

            is NetworkResult.NetworkError -> showSnackBar(errorSnackBarHelper.getConnectionErrorMessage()) {
                retryApi(apiName, addressEdit)
            }

            is NetworkResult.UnknownError -> showSnackBar(errorSnackBarHelper.getDefaultErrorMessage()) {
                retryApi(apiName, addressEdit)
            }

            else -> Unit
        }
    }

    // Repeats the failed call identified by its api name
    internal fun retryApi(apiName: String, addressEdit: AddressReviewEdit?) {
        // Each known name first sets its loading state and then relaunches the call; an unknown
        // name does nothing.
        when (apiName) {
            "updateShippingOption" -> {
                updateState(shippingOptionLoadingStarted)
                viewModelScope.launch {
                    updateShippingOptionApi(this@ReviewOrderViewModel)
                }
            }

            "updateAddress" -> {
                // The edit is only needed for this branch, so callers must pass a non-null
                // addressEdit with "updateAddress", or !! throws a NullPointerException.
                val edit = addressEdit!!
                updateState(addressUpdateStarted)
                viewModelScope.launch {
                    updateAddressApi(edit, this@ReviewOrderViewModel)
                }
            }

            "submitOrder" -> submitOrderDetails("")
        }
    }

    private fun openCloseDropdown(isOpen: Boolean, searchText: String?, isE911Address: Boolean = false) {
        viewModelScope.launch {
            addressDropdownToggle(isOpen, searchText, this@ReviewOrderViewModel, isE911Address)
        }
    }

    /**
     * isRetry only chooses which loading state is shown: initialDataStarted on the first load,
     * initialDataRefreshStarted on a retry. Both paths run the same loader.
     */
    fun getInitialData(isRetry: Boolean) {
        if (!isRetry)
            updateState(initialDataStarted)
        else
            updateState(initialDataRefreshStarted)
        // The loader runs on Dispatchers.IO, so it works off the main thread while the loading
        // state is already set.
        viewModelScope.launch(Dispatchers.IO) {
            loadInitialData(this@ReviewOrderViewModel, isRetry)
        }
    }

    /**
     * Routes each screen event. Where a network call is involved, the matching loading state is
     * set before the coroutine is launched, so the UI shows progress at once.
     */
    override fun onEvent(event: ReviewOrderEvent) {
        when (event) {
            is ReviewOrderEvent.OnOrderNowClick -> {
                // The Order Now tap does not submit directly; it starts the fraud validation
                // helper.
                updateState(fraudValidationStarted)
                viewModelScope.launch {
                    fraudValidationCheck(this@ReviewOrderViewModel)
                }
            }

            is ReviewOrderEvent.OnEditAddressClick -> {
                updateState(addressUpdateStarted)
                viewModelScope.launch {
                    updateAddressApi(event.editAddressClick, this@ReviewOrderViewModel)
                }
            }

            is ReviewOrderEvent.OnTermsAndConditionChecked -> {
                updateState(termsChecked(this))
            }

            is ReviewOrderEvent.OnTermsAndConditionClicked -> {
                // The terms link is opened only when every step of the CMS config path is present;
                // otherwise the click does nothing.
                iCmsRepository.getConfig()?.modules?.commerce?.aal?.weblinks?.reviewcartterms?.let { url ->
                    navigationManager.handleUrl(url)
                }
            }

            is ReviewOrderEvent.OnTapEditE911Address -> {
                updateState(tapEditE911(event))
            }

            is ReviewOrderEvent.OnApartmentChanged -> {
                // One event can carry several fields; each non-null field is applied as its own
                // state update, in this order.
                event.apartment?.let { updateState(apartmentChanged(event)) }
                event.apartmentDetail?.let { updateState(apartmentDetailChanged(event)) }
                event.apartmentSuffix?.let { updateState(apartmentSuffixChanged(event)) }
            }

            is ReviewOrderEvent.OnAddressChanged -> {
                event.addressLine1?.let {
                    openCloseDropdown(isOpen = true, searchText = it)
                    updateState(addressLine1Changed(it, this))
                }
                event.addressLine2?.let {
                    openCloseDropdown(isOpen = true, searchText = it, isE911Address = true)
                    updateState(addressLine2Changed(it, this))
                }
                event.addressLine3?.let {
                    viewModelScope.launch {
                        shippingDropdownToggle(true, it, this@ReviewOrderViewModel)
                    }
                    updateState(shippingAddressLine3Changed(it, this))
                }
            }

            is ReviewOrderEvent.OnCityChanged -> {
                event.city?.let { updateState(cityChanged(it, this)) }
                event.cityDetail?.let { updateState(cityDetailChanged(it, this)) }
                event.citySuffix?.let { updateState(shippingCityChanged(it, this)) }
            }

            is ReviewOrderEvent.OnStateSelected -> {
                event.state?.let { updateState(stateChanged(it, this)) }
                event.stateDetail?.let { updateState(stateDetailChanged(it, this)) }
                event.stateSuffix?.let { updateState(shippingStateChanged(it, this)) }
            }

            is ReviewOrderEvent.OnZipcodeChanged -> {
                event.zipcode?.let { updateState(zipcodeChanged(it, this)) }
                event.zipcodeExtension?.let { updateState(zipcodeExtensionChanged(it, this)) }
                event.zipcodeSuffix?.let { updateState(shippingZipcodeChanged(it, this)) }
            }

            is ReviewOrderEvent.OnUpdateShippingAddress -> {
                updateState(shippingOptionLoadingStarted)
                viewModelScope.launch {
                    updateShippingOptionApi(this@ReviewOrderViewModel)
                }
            }

            is ReviewOrderEvent.OnOpenCloseDropdown -> {
                openCloseDropdown(isOpen = false, searchText = null)
            }

            is ReviewOrderEvent.OnUpdateAddressFields -> {
                val id = event.id
                // When isPrimary is false the id is looked up in geocodersList, and when it is
                // true in geocodersListE911. Every entry with a matching id is applied, and the
                // dropdown is closed once per match.
                if (!event.isPrimary) {
                    state.value.geocodersList?.forEach {
                        if (it.id == id) {
                            updateState(addressFieldsFromGeocoder(it))
                            openCloseDropdown(isOpen = false, searchText = null)
                        }
                    }
                } else {
                    state.value.geocodersListE911?.forEach {
                        if (it.id == id) {
                            updateState(e911AddressFieldsFromGeocoder(it))
                            openCloseDropdown(isOpen = false, searchText = null)
                        }
                    }
                }
            }

            is ReviewOrderEvent.OnUpdateAddressShippingFields -> {
                // A matching shipping suggestion fills street, city, zip code and state in four
                // updates, then closes the shipping dropdown.
                state.value.geocodersListShipping?.forEach {
                    if (it.id == event.id) {
                        updateState(shippingAddressLine3Changed(it.meta.street1, this))
                        updateState(shippingCityChanged(it.meta.city, this))
                        updateState(shippingZipcodeChanged(it.meta.zipCode, this))
                        updateState(shippingStateChanged(it.meta.state, this))
                        viewModelScope.launch {
                            shippingDropdownToggle(false, null, this@ReviewOrderViewModel)
                        }
                    }
                }
            }

            is ReviewOrderEvent.OnShippingSelectedOption -> {
                updateState(shippingOptionSelected(event))
            }

            is ReviewOrderEvent.OnOpenCloseShippingOptionsBS -> {
                updateState(shippingOptionsSheetToggled(event, this))
            }

            is ReviewOrderEvent.OnOpenCloseShippingAddressBS -> {
                updateState(shippingAddressSheetToggled(event))
            }

            is ReviewOrderEvent.isDeviceConnectionChargeSheetOpen -> {
                // The three sheet events only launch their helpers; any state change is left to
                // those helpers.
                viewModelScope.launch {
                    deviceConnectionChargeSheet(this@ReviewOrderViewModel)
                }
            }

            is ReviewOrderEvent.isEstimateTaxSheetOpen -> {
                viewModelScope.launch {
                    estimateTaxSheet(this@ReviewOrderViewModel)
                }
            }

            is ReviewOrderEvent.isEditAddressBottomSheetOpen -> {
                viewModelScope.launch {
                    editAddressSheet(this@ReviewOrderViewModel)
                }
            }

            is ReviewOrderEvent.OnNavigateToAddACard -> {
                // The helper is launched first, while the payment form set-up and the navigation
                // below run right away on this thread.
                viewModelScope.launch {
                    addACardFlow(this@ReviewOrderViewModel)
                }
                // The form is reset before it is refilled, so nothing from an earlier card entry
                // is carried over. The capture config is then copied with save-to-wallet turned
                // off and the AAL mode set.
                paymentFlowManager.resetFormInfo()
                paymentFlowManager.updateCaptureConfig(
                    paymentFlowManager.captureConfig.copy(
                        shouldShowSaveToMyWallet = false,
                        paymentSDKMode = PaymentFlow.AAL
                    )
                )

                // Prefills the add-a-card form from the current screen state; a null last4Digits
                // becomes an empty string.
                paymentFlowManager.updateFormInfo(
                    paymentFlowManager.formInfo.copy(
                        lastFourDigits = state.value.last4Digits ?: "",
                        expiryDate = state.value.expiryDate,
                        cardType = state.value.cardType,
                        firstName = state.value.firstName,
                        lastName = state.value.lastName,
                        apartment = state.value.apartment,
                        address = state.value.address1,
                        city = state.value.city,
                        state = state.value.state,
                        zipCode = state.value.zipcode
                    )
                )
                // Navigation happens only after the form info is written, so the add-a-card screen
                // opens with these values already in place.
                navigationManager.navigateToRoute("add_a_card")
            }

            is ReviewOrderEvent.OnDepositQueryCallClick -> {
                // Fixed analytics payload for the deposit call-to-care button; event_version is
                // the only numeric value.
                val analyticsData = mapOf(
                    "action" to "Button Click",
                    "label" to "1-800-555-0100",
                    "sub_category" to "Review your Order",
                    "sub_section" to "Checkout",
                    "screen_name" to "Review your Order",
                    "channel" to "Shop",
                    "flow_name" to "AAL Intent",
                    "module_name" to "We'll Need A Deposit Today",
                    "click_to_call" to "1",
                    "event_version" to 2,
                )
                addressDetailsAnalyticManager.sendAddressDetailEvent(
                    "Request Refund Call Customer Care",
                    analyticsData
                )
                // The analytics event is sent before dialing, and a null phone number is passed on
                // as an empty string.
                AppUtils.dialNumber(event.context, event.phoneNumber.orEmpty())
            }
        }
    }

    /**
     * Builds the order request from the payment form info and the current state, then sends it in
     * viewModelScope. The retry path calls this with an empty token, which then becomes the
     * fingerprintId.
     */
    fun submitOrderDetails(googleRecaptchaToken: String) {
        updateState(
            submitOrderStarted
        )
        // The form info is read once, and that same snapshot feeds the request and is passed to
        // the submit helper.
        val paymentFormInfo = paymentFlowManager.formInfo
        // state.value.cartId fills both the outer cartId and the payment cartId. A null profile id
        // becomes an empty string, a null upfront total sends 0.0, and fullName is first and last
        // name joined by one space.
        val request = SubmitOrderRequest(
            cartId = state.value.cartId,
            profileId = getProfileId().orEmpty(),
            paymentRequest = PaymentRequest(
                firstName = paymentFormInfo.firstName,
                lastName = paymentFormInfo.lastName,
                fullName = "${paymentFormInfo.firstName} ${paymentFormInfo.lastName}",
                address = PaymentAddress(
                    firstName = paymentFormInfo.firstName,
                    lastName = paymentFormInfo.lastName,
                    address1 = paymentFormInfo.address,
                    city = paymentFormInfo.city,
                    state = paymentFormInfo.state,
                    zipCode = paymentFormInfo.zipCode
                ),
                cardType = paymentFormInfo.cardType.name,
                cardNumber = paymentFormInfo.encryptedCardNumber,
                cvv = paymentFormInfo.cvv,
                expDate = paymentFormInfo.expiryDate.let {
                    // When the stored expiry is not empty and the stored expiry has no slash, the first
                    // two characters are taken as the month and the rest as the year. For example,
                    // "1227" is sent as "12/27", and "12/27" is sent unchanged.
                    return@let if (it.isNotEmpty() && !it.contains("/")) {
                        val mm = it.substring(0, 2)
                        val yy = it.substring(2)
                        "$mm/$yy"
                    } else {
                        it
                    }
                },
                amount = state.value.upfrontPriceTotal?.salePrice ?: 0.0,
                extCartId = state.value.extCartId,
                cartId = state.value.cartId,
                fingerprintId = googleRecaptchaToken
            ),
            auditRecords = listOf(
                AuditRecord()
            )
        )
        // The submission state is set before the launch, so the screen shows progress while the
        // request is in flight.
        viewModelScope.launch {
            submitOrderDetailsApi(this@ReviewOrderViewModel, request, paymentFormInfo)
        }
    }

    /**
     * Default state with empty text fields, null lists, and the Unknown and SAME_DEVICE enum
     * values; init replaces it straight away with the values from the navigation arguments.
     */
    override fun createInitialState(): ReviewOrderState {
        return ReviewOrderState(
            isLoading = false,
            city = "",
            address1 = "",
            apartment = "",
            state = "",
            zipcode = "",
            geocodersList = null,
            geocodersListE911 = null,
            planSoc = "",
            aalJourneyType = AALJourneyType.Unknown,
            byodActivatingOption = ByodActivatingOption.SAME_DEVICE,
            shippingOptions = null,
            selectedShippingOption = null,
            addressShipping = "",
            cityShipping = "",
            stateShipping = "",
            zipcodeShipping = "",
            geocodersListShipping = null,
            isShippingAddressEditBottomSheetOpen = false,
            apartmentE911 = "",
            aptShipping = "",
            stateE911 = "",
            firstName = "",
            lastName = "",
            cardType = CardType.OTHERS,
            last4Digits = null,
            // The payment row draws this logo from the first frame; 0 is no drawable.
            cardLogo = getCardIconResId(null),
            expiryDate = "",
            cartId = "",
            extCartId = "",
            lineId = ""
        )
    }

    /**
     * SCREEN_NAME is the screen identifier passed to the base view model's constructor.
     */
    companion object {
        private const val SCREEN_NAME = "review_order"
    }
}
