/*
 * Holds one immutable snapshot of the address-details screen: primary, E911 and shipping address
 * groups, each with value strings, nullable error strings, suggestion lists and expanded flags,
 * plus card entry fields, shipping options and cart and line identifiers. Updates produce a new
 * instance through copy, which reruns the constructor and so recomputes the two validity flags in
 * the body. Those flags live outside the primary constructor, so equals, hashCode, toString and
 * copy ignore them and they cannot be passed in.
 */
package com.valsaro.feature.commerce.ui.addressdetails

import com.valsaro.feature.commerce.reusables.TextFieldState
import com.valsaro.feature.commerce.reusables.validateAddressName
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerceinterface.models.Address
import com.valsaro.feature.commerceinterface.models.Addresses
import com.valsaro.feature.commerceinterface.models.Geocoder
import com.valsaro.feature.commerceinterface.models.Profile
import com.valsaro.feature.commerceinterface.models.ShippingOption
import com.valsaro.feature.commerceinterface.models.UpdateShippingOptionsResponse
import com.valsaro.paymentinterface.util.CardType
import kotlinx.collections.immutable.ImmutableList

/**
 * Omitted text fields default to empty strings and error fields to null; most list fields default
 * to null, but stateCodes and stateNames default to empty lists. Each TextFieldState default is
 * built anew for every instance that omits it, with validateAddressName as its validator.
 */
data class AddressDetailsState(

    val isShimmer: Boolean = false,
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val addresses: List<Address>? = null,
    val apartment: String = "",
    val address1: String = "",
    val city: String = "",
    val cityError: String? = null,
    val zipcode: String = "",
    val zipcodeError: String? = null,
    val state: String = "",
    val stateError: String? = null,
    val firstname: String = "",
    val lastname: String = "",
    val cardNumber: String = "",
    val cvv: String = "",
    val expiration: String = "",
    val isSameE911Address: Boolean = false,
    val apartmentE911: String = "",
    val addressE911: String = "",
    val addressE911Error: String? = null,
    val cityE911: String = "",
    val cityE911Error: String? = null,
    val zipcodeE911: String = "",
    val zipcodeE911Error: String? = null,
    val stateE911: String = "",
    val stateE911Error: String? = null,
    val addressShipping:String = "",
    val aptShipping:String = "",
    val stateShipping: String = "",
    val cityShipping: String = "",
    val zipcodeShipping: String = "",
    val cityErrorShipping: String? = null,
    val stateErrorShipping: String? = null,
    val zipcodeErrorShipping: String? = null,
    val addressShippingError : String? = null,
    val countryShipping:String = "",
    val isCardAdded: Boolean = false,
    val userProfile: Profile? = null,
    val verifyAddresses: List<Address>? = null,
    val verifyE911Addresses: List<Address>? = null,
    val isVerifyAddressBottomSheetOpen: Boolean = false,
    val suggestedAddressExpanded: Boolean = false,
    val suggestedAddressExpandedE911: Boolean = false,
    val suggestedAddressExpandedShipping:Boolean = false,
    val geocodersList: List<Geocoder>? = null,
    val geocodersListE911: List<Geocoder>? = null,
    val geocodersListShipping:List<Geocoder>? = null,
    val addressState: TextFieldState = TextFieldState(validator = ::validateAddressName),
    val addressStateE911: TextFieldState = TextFieldState(validator = ::validateAddressName),
    val addressStateShipping: TextFieldState = TextFieldState(validator = ::validateAddressName),
    val showShippingCarrier: String? = null,
    val showShippingDisplayName: String? = null,
    val selectedShippingOption: ShippingOption? = null,
    val updateShippingOption: UpdateShippingOptionsResponse? = null,
    val shippingOptions: ImmutableList<ShippingOption>? = null,
    val shippingAddress: Addresses? = null,
    val stateCodes: List<String> = emptyList(),
    val stateNames: List<String> = emptyList(),
    val cartId: String = "",
    val last4Digits: String? = null,
    val extCartId: String = "",
    val lineId: String? = null,
    val aalJourneyType: AALJourneyType = AALJourneyType.Unknown,
    val byodActivatingOption: ByodActivatingOption = ByodActivatingOption.SAME_DEVICE,
    val isShippingAddressBottomSheetOpen: Boolean = false,
    val isShippingAddressEditBottomSheetOpen: Boolean = false,
    val firstNameForAddress: String = "",
    val lastNameForAddress: String = "",
    val setAsDefaultPaymentMethod: Boolean = false,
    val savePaymentMethodToWallet: Boolean = false,
    val isNewCard: Boolean = false,
    val nickName : String = "",
    val issuerCardCategory : String = "",
    val cardType: CardType = CardType.OTHERS,
    val firstName:String = "",
    val lastName:String = "",
    val expiryDate:String = "",
    val accountNumber:CharSequence = "",
    val encryptedCardNumber : String = "",
    val bin : String = "",
    val cardLogo: Int = 0,
    val billingAmount: String = "",
    val planSoc: String = "",
    val planName: String = ""


    ) {
    // True only when the primary address, the E911 address and isCardAdded all hold. The zip codes
    // must be exactly five characters of any kind, so "1234" fails and "12345" passes. Apartment
    // fields and the error strings are not consulted.
    val isE911AddressValid: Boolean = address1.isNotEmpty() && state.isNotEmpty()
          && zipcode.isNotEmpty() && zipcode.length == 5 && city.isNotEmpty()
           && addressE911.isNotEmpty() && zipcodeE911.isNotEmpty()
           && zipcodeE911.length == 5 && cityE911.isNotEmpty() && stateE911.isNotEmpty()
           && isCardAdded

    // Needs non-empty address, city and state and a zip of exactly five characters. aptShipping,
    // countryShipping and the card flag play no part.
    val isShippingAddressValid: Boolean = addressShipping.isNotEmpty() &&
            zipcodeShipping.isNotEmpty() && zipcodeShipping.length == 5 && cityShipping.isNotEmpty() && stateShipping.isNotEmpty()
}
