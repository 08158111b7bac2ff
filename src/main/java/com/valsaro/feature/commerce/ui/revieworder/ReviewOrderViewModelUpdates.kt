package com.valsaro.feature.commerce.ui.revieworder

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.R as AppR
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.feature.commerce.ui.addressdetails.AddressReviewCommonViewModel
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerce.utils.toDisplayLabel
import com.valsaro.feature.commerceinterface.models.Addresses
import com.valsaro.feature.commerceinterface.models.CartItem
import com.valsaro.feature.commerceinterface.models.E911
import com.valsaro.feature.commerceinterface.models.Geocoder
import com.valsaro.feature.commerceinterface.models.GeocoderResponse
import com.valsaro.feature.commerceinterface.models.OrderDetails
import com.valsaro.feature.commerceinterface.models.Ppu
import com.valsaro.feature.commerceinterface.models.QuoteResponse
import com.valsaro.feature.commerceinterface.models.Shipping
import com.valsaro.feature.commerceinterface.models.ShippingOption
import com.valsaro.feature.commerceinterface.models.ShippingOptionsUpdate
import com.valsaro.feature.commerceinterface.models.SubmitOrderRequest
import com.valsaro.feature.commerceinterface.models.UpdateAddressesRequest
import com.valsaro.feature.commerceinterface.models.UpdateShippingOptionsResponse
import com.valsaro.feature.commerceinterface.models.UpfrontPrice
import com.valsaro.feature.commerceinterface.models.toOrderConfirmationData
import com.valsaro.paymentinterface.models.DeviceProfiling
import com.valsaro.paymentinterface.models.PaymentFormInfo
import kotlinx.collections.immutable.toImmutableList

internal typealias ReviewOrderReducer = ReviewOrderState.(ReviewOrderState) -> ReviewOrderState

internal val initialDataStarted: ReviewOrderReducer = { copy(isLoading = true) }
internal val initialDataRefreshStarted: ReviewOrderReducer = { copy(isShimmer = true) }
internal val hideLoadingState: ReviewOrderReducer = { copy(isLoading = false, isShimmer = false) }
internal val shippingOptionLoadingStarted: ReviewOrderReducer = { copy(isShimmer = true) }
internal val hideShippingLoadingState: ReviewOrderReducer = { copy(isShimmer = false) }
internal val addressUpdateStarted: ReviewOrderReducer = { copy(isLoading = true) }
internal val fraudValidationStarted: ReviewOrderReducer = { copy(isLoading = true) }
internal val submitOrderStarted: ReviewOrderReducer = { copy(isLoading = true) }

internal fun initialFormState(
    stateCodes: Array<String>,
    states: Array<String>,
    planCpk: String?,
    cartId: String,
    orderId: String,
    extCartId: String,
    activationType: AALJourneyType,
    byodActionType: ByodActivatingOption
): ReviewOrderReducer = {
    copy(
        stateCodes = stateCodes.toList(), stateNames = states.toList(), planSoc = planCpk.orEmpty(), cartId = cartId,
        lineId = orderId, extCartId = extCartId, aalJourneyType = activationType, byodActivatingOption = byodActionType
    )
}

internal fun shippingOptionsLoaded(options: List<ShippingOption>, selected: ShippingOption?): ReviewOrderReducer = {
    copy(
        shippingOptions = options.toImmutableList(), selectedShippingOption = selected, shippingCost = selected?.cost,
        showShippingCarrier = selected?.carrier, showShippingDisplayName = selected?.displayName
    )
}

internal fun shippingOptionSelected(event: ReviewOrderEvent.OnShippingSelectedOption): ReviewOrderReducer = {
    copy(
        selectedShippingOption = event.shippingOption,
        shippingOptions = shippingOptions
            ?.map { it.copy(selected = it.optionsId == event.shippingOption.optionsId) }
            ?.toImmutableList()
    )
}

internal fun shippingOptionsSheetToggled(event: ReviewOrderEvent.OnOpenCloseShippingOptionsBS, viewModel: ReviewOrderViewModel): ReviewOrderReducer = {
    if (event.isOpen) viewModel.trackPopup("Shipping Options")
    copy(isShippingOptionsBottomSheetOpen = event.isOpen)
}

internal fun shippingAddressSheetToggled(event: ReviewOrderEvent.OnOpenCloseShippingAddressBS): ReviewOrderReducer = {
    copy(isShippingAddressEditBottomSheetOpen = event.isOpen)
}

internal fun termsChecked(viewModel: ReviewOrderViewModel): ReviewOrderReducer = { copy(isChecked = !isChecked) }

internal fun tapEditE911(event: ReviewOrderEvent.OnTapEditE911Address): ReviewOrderReducer = {
    copy(isTapOnE911Address = event.isEditing)
}

// The plain value edits the service (PPU) address, the "detail" value the E911 address and the "suffix" value
// the shipping address.
internal fun apartmentChanged(event: ReviewOrderEvent.OnApartmentChanged): ReviewOrderReducer = {
    copy(apartment = event.apartment.orEmpty())
}

internal fun apartmentDetailChanged(event: ReviewOrderEvent.OnApartmentChanged): ReviewOrderReducer = {
    copy(apartmentE911 = event.apartmentDetail.orEmpty())
}

internal fun apartmentSuffixChanged(event: ReviewOrderEvent.OnApartmentChanged): ReviewOrderReducer = {
    copy(aptShipping = event.apartmentSuffix.orEmpty())
}

private fun ReviewOrderViewModel.message(id: Int): String = languageService.getFormattedString(id)

internal fun addressLine1Changed(value: String, viewModel: ReviewOrderViewModel): ReviewOrderReducer = {
    copy(
        address1 = value,
        addressState = addressState.copy(
            text = value, isDirty = true,
            errorMsg = addressState.validator(value, viewModel.message(AppR.string.error_missing_address_line1))
        )
    )
}

internal fun addressLine2Changed(value: String, viewModel: ReviewOrderViewModel): ReviewOrderReducer = {
    copy(
        addressE911 = value,
        addressE911Error = addressStateE911.validator(value, viewModel.message(AppR.string.error_missing_address_line1)).ifEmpty { null },
        addressStateE911 = addressStateE911.copy(text = value, isDirty = true)
    )
}

internal fun shippingAddressLine3Changed(value: String, viewModel: ReviewOrderViewModel): ReviewOrderReducer = {
    copy(
        addressShipping = value,
        addressShippingError = addressStateShipping.validator(value, viewModel.message(AppR.string.error_missing_address_line1)).ifEmpty { null },
        addressStateShipping = addressStateShipping.copy(text = value, isDirty = true)
    )
}

internal fun cityChanged(value: String, viewModel: ReviewOrderViewModel): ReviewOrderReducer = {
    copy(city = value, cityError = viewModel.errorIfEmpty(value, viewModel.message(AppR.string.error_missing_city)))
}

internal fun cityDetailChanged(value: String, viewModel: ReviewOrderViewModel): ReviewOrderReducer = {
    copy(cityE911 = value, cityE911Error = viewModel.errorIfEmpty(value, viewModel.message(AppR.string.error_missing_city)))
}

internal fun shippingCityChanged(value: String, viewModel: ReviewOrderViewModel): ReviewOrderReducer = {
    copy(cityShipping = value, cityErrorShipping = viewModel.errorIfEmpty(value, viewModel.message(AppR.string.error_missing_city)))
}

internal fun stateChanged(value: String, viewModel: ReviewOrderViewModel): ReviewOrderReducer = {
    copy(state = value, stateError = viewModel.errorIfEmpty(value, viewModel.message(AppR.string.error_state_required)))
}

internal fun stateDetailChanged(value: String, viewModel: ReviewOrderViewModel): ReviewOrderReducer = {
    copy(stateE911 = value, stateE911Error = viewModel.errorIfEmpty(value, viewModel.message(AppR.string.error_state_required)))
}

internal fun shippingStateChanged(value: String, viewModel: ReviewOrderViewModel): ReviewOrderReducer = {
    copy(stateShipping = value, stateErrorShipping = viewModel.errorIfEmpty(value, viewModel.message(AppR.string.error_state_required)))
}

internal fun zipcodeChanged(value: String, viewModel: ReviewOrderViewModel): ReviewOrderReducer = {
    copy(zipcode = value, zipcodeError = viewModel.errorIfTooShort(value, viewModel.message(AppR.string.error_missing_zipcode)))
}

internal fun zipcodeExtensionChanged(value: String, viewModel: ReviewOrderViewModel): ReviewOrderReducer = {
    copy(zipcodeE911 = value, zipcodeE911Error = viewModel.errorIfTooShort(value, viewModel.message(AppR.string.error_missing_zipcode)))
}

internal fun shippingZipcodeChanged(value: String, viewModel: ReviewOrderViewModel): ReviewOrderReducer = {
    copy(
        zipcodeShipping = value,
        zipcodeErrorShipping = viewModel.errorIfTooShort(value, viewModel.message(AppR.string.error_missing_zipcode))
    )
}

internal fun addressFieldsFromGeocoder(geocoder: Geocoder): ReviewOrderReducer = {
    copy(address1 = geocoder.meta.street1, city = geocoder.meta.city, zipcode = geocoder.meta.zipCode, state = geocoder.meta.state)
}

internal fun e911AddressFieldsFromGeocoder(geocoder: Geocoder): ReviewOrderReducer = {
    copy(
        addressE911 = geocoder.meta.street1, cityE911 = geocoder.meta.city, zipcodeE911 = geocoder.meta.zipCode,
        stateE911 = geocoder.meta.state
    )
}

internal fun updateShippingAddress(address: Addresses): ReviewOrderReducer = {
    copy(
        shippingAddress = address, addressShipping = address.address1.orEmpty(), aptShipping = address.address2.orEmpty(),
        cityShipping = address.city.orEmpty(), stateShipping = address.state.orEmpty(), zipcodeShipping = address.zipCode.orEmpty(),
        countryShipping = address.country.orEmpty()
    )
}

internal fun preferredAddressUpdate(result: NetworkResult<*>, address: Addresses): ReviewOrderReducer = {
    copy(
        addresses = ((result as? NetworkResult.Success<*>)?.response as? BaseResponse<*>)
            ?.data.let { it as? com.valsaro.feature.commerceinterface.models.AddressesResponse }?.addresses,
        address1 = address.address1.orEmpty(), apartment = address.address2.orEmpty(), city = address.city.orEmpty(),
        state = address.state.orEmpty(), zipcode = address.zipCode.orEmpty(),
        firstNameForAddress = address.firstName.orEmpty(), lastNameForAddress = address.lastName.orEmpty()
    )
}

internal fun e911AddressUpdate(address: Addresses): ReviewOrderReducer = {
    copy(
        addressE911 = address.address1.orEmpty(), apartmentE911 = address.address2.orEmpty(), cityE911 = address.city.orEmpty(),
        stateE911 = address.state.orEmpty(), zipcodeE911 = address.zipCode.orEmpty()
    )
}

internal fun setCartSummary(
    quote: QuoteResponse?,
    recurringPrice: Double?,
    amount: UpfrontPrice?,
    monthlySubTotal: UpfrontPrice?,
    upFrontPrice: UpfrontPrice?,
    planDetails: CartItem?,
    simDetails: CartItem?
): ReviewOrderReducer = {
    copy(
        cartQuotesDetail = quote, monthlyPrice = recurringPrice, upfrontPriceTotal = amount,
        upfrontPriceSubTotal = monthlySubTotal ?: upFrontPrice, planDetails = planDetails, addALineSimDetails = simDetails,
        deviceConnectionCharge = simDetails?.priceSummary?.let { quote?.priceSummary?.upfrontPrice?.firstOrNull { it.category == "deviceConnectionCharge" } },
        cartItems = quote?.cartItems
    )
}

internal fun logScreenLanding(cartAnalyticsJson: String): ReviewOrderReducer = { copy(cartAnalyticsData = cartAnalyticsJson) }

internal fun loadInitialData(viewModel: ReviewOrderViewModel, isRetry: Boolean) {
    viewModel.getInitialData(viewModel.viewModelScope, false)
}

private fun ReviewOrderViewModel.moduleType(): String =
    state.value.byodActivatingOption.toDisplayLabel(state.value.aalJourneyType)

internal fun ReviewOrderViewModel.trackPopup(label: String) {
    addressDetailsAnalyticManager.trackReviewOrderPopup(customEventName = label, label = label, moduleType = moduleType())
}

internal fun deviceConnectionChargeSheet(viewModel: ReviewOrderViewModel) = viewModel.trackPopup("Device Connection Charge")

internal fun estimateTaxSheet(viewModel: ReviewOrderViewModel) = viewModel.trackPopup("Estimated Tax")

internal fun editAddressSheet(viewModel: ReviewOrderViewModel) = viewModel.trackPopup("Edit Address")

internal fun addACardFlow(viewModel: ReviewOrderViewModel) {
    viewModel.addressDetailsAnalyticManager.sendAddressReviewEvent(
        customEventName = "Add A Card Screen",
        value = mapOf(
            "action" to "Screen",
            "label" to "Add A Card",
            "sub_category" to "Bring Your Own Device",
            "sub_section" to "Checkout",
            "screen_name" to "Add A Card",
            "channel" to "Shop",
            "page_view" to "1",
            "event_version" to 2,
            "module_type" to viewModel.moduleType()
        )
    )
}

private suspend fun fetchGeocoders(viewModel: ReviewOrderViewModel, query: String): List<Geocoder>? {
    val result = viewModel.commerceRepository.cancelOrder(query) as? NetworkResult.Success<*> ?: return null
    return ((result.response as? BaseResponse<*>)?.data as? GeocoderResponse)?.geocoders
}

internal suspend fun addressDropdownToggle(isOpen: Boolean, searchText: String?, viewModel: ReviewOrderViewModel, isE911Address: Boolean) {
    if (!isOpen || searchText.isNullOrBlank()) {
        viewModel.updateState { copy(suggestedAddressExpanded = false, suggestedAddressExpandedE911 = false) }
        return
    }
    val geocoders = fetchGeocoders(viewModel, searchText) ?: return
    viewModel.updateState {
        if (isE911Address) copy(geocodersListE911 = geocoders, suggestedAddressExpandedE911 = geocoders.isNotEmpty())
        else copy(geocodersList = geocoders, suggestedAddressExpanded = geocoders.isNotEmpty())
    }
}

internal suspend fun shippingDropdownToggle(isOpen: Boolean, searchText: String?, viewModel: ReviewOrderViewModel) {
    if (!isOpen || searchText.isNullOrBlank()) {
        viewModel.updateState { copy(suggestedAddressExpandedShipping = false) }
        return
    }
    val geocoders = fetchGeocoders(viewModel, searchText) ?: return
    viewModel.updateState { copy(geocodersListShipping = geocoders, suggestedAddressExpandedShipping = geocoders.isNotEmpty()) }
}

internal suspend fun updateShippingOptionApi(viewModel: ReviewOrderViewModel) {
    val current = viewModel.state.value
    val selected = current.selectedShippingOption
    if (selected == null) {
        viewModel.updateState(hideShippingLoadingState)
        return
    }
    val result = viewModel.commerceRepository.updateShippingOptions(
        emptyList(), ShippingOptionsUpdate(selected.shipmentDetailsId, selected.optionsId, false), current.cartId, current.extCartId
    ) as NetworkResult<*>
    if (result !is NetworkResult.Success<*>) {
        viewModel.updateState(hideShippingLoadingState)
        viewModel.handleErrors(result, "updateShippingOption", null)
        return
    }
    viewModel.updateState {
        copy(
            isShippingOptionsBottomSheetOpen = false, shippingCost = selected.cost,
            updateShippingOption = (result.response as? BaseResponse<*>)?.data as? UpdateShippingOptionsResponse,
            showShippingCarrier = selected.carrier, showShippingDisplayName = selected.displayName
        )
    }
    // The quote is asked again, since the shipping option changes its prices.
    viewModel.getInitialData(viewModel.viewModelScope, true)
}

internal suspend fun updateAddressApi(edit: AddressReviewEdit, viewModel: ReviewOrderViewModel) {
    val current = viewModel.state.value
    val result = viewModel.commerceRepository.updateAddresses(
        UpdateAddressesRequest(
            extCartId = current.extCartId,
            lineIds = listOf(current.lineId),
            ppu = if (edit == AddressReviewEdit.PPU) with(current) { Ppu(address1, apartment, city, state, zipcode) } else null,
            e911 = if (edit == AddressReviewEdit.E911) with(current) { E911(addressE911, apartmentE911, cityE911, stateE911, zipcodeE911) } else null,
            shipping = if (edit == AddressReviewEdit.SHIPPING) {
                with(current) { Shipping(addressShipping, aptShipping, cityShipping, stateShipping, zipcodeShipping) }
            } else null,
            profileId = viewModel.getProfileId()
        )
    ) as NetworkResult<*>
    viewModel.updateState(hideLoadingState)
    if (result !is NetworkResult.Success<*>) {
        viewModel.handleErrors(result, "updateAddress", edit)
        return
    }
    viewModel.updateState { copy(isShippingAddressEditBottomSheetOpen = false, isTapOnE911Address = false) }
}

internal suspend fun fraudValidationCheck(viewModel: ReviewOrderViewModel) {
    val result = viewModel.fingerPrintRepository.startProfile(
        DeviceProfiling(), viewModel.state.value.aalJourneyType == AALJourneyType.PSIM
    )
    // The profiling session id goes with the order; without one the order is sent without it.
    viewModel.submitOrderDetails((result as? NetworkResult.Success<*>)?.response as? String ?: "")
}

internal suspend fun submitOrderDetailsApi(viewModel: ReviewOrderViewModel, request: SubmitOrderRequest, paymentFormInfo: PaymentFormInfo) {
    val result = viewModel.commerceRepository.submitOrder(request) as NetworkResult<*>
    viewModel.updateState(hideLoadingState)
    if (result !is NetworkResult.Success<*>) {
        viewModel.handleErrors(result, "submitOrder", null)
        return
    }
    val current = viewModel.state.value
    val order = (result.response as? BaseResponse<*>)?.data as? OrderDetails ?: return
    val shippingAddress = listOfNotNull(current.addressShipping, current.cityShipping, current.stateShipping)
        .joinToString(", ") + " " + current.zipcodeShipping
    val confirmation = order.toOrderConfirmationData(
        paymentFormInfo.lastFourDigits, shippingAddress, current.upfrontPriceTotal?.salePrice ?: 0.0, current.cardLogo
    )
    viewModel.navigationManager.navigate(
        "order_confirmation?aalJourneyType=${current.aalJourneyType.name}&byodActivatingOption=${current.byodActivatingOption.name}" +
            "&submit_order_json=${Uri.encode(Gson().toJson(confirmation))}&card_type=${paymentFormInfo.cardType.name}" +
            "&ShippingDisplayName=${Uri.encode(current.showShippingDisplayName.orEmpty())}&plan_soc=${current.planSoc}" +
            "&cart_analytics_data=${Uri.encode(current.cartAnalyticsData)}"
    )
}
