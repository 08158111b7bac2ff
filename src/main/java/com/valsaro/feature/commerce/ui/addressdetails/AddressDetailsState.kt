package com.valsaro.feature.commerce.ui.addressdetails

import com.valsaro.feature.commerce.reusables.TextFieldState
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
 * Immutable screen state; update it with copy(). The two validity flags below are body properties,
 * so they stay out of equals and copy but are recomputed on every new instance.
 */
data class AddressDetailsState(

    val isShimmer: Boolean,
    val isLoading: Boolean,
    val addresses: List<Address>?,
    val apartment: String,
    val address1: String,
    val city: String,
    val cityError: String?,
    val zipcode: String,
    val zipcodeError: String?,
    val state: String,
    val stateError: String?,
    val firstname: String,
    val lastname: String,
    val cardNumber: String,
    val cvv: String,
    val expiration: String,
    val isSameE911Address: Boolean,
    val apartmentE911: String,
    val addressE911: String,
    val addressE911Error: String?,
    val cityE911: String,
    val cityE911Error: String?,
    val zipcodeE911: String,
    val zipcodeE911Error: String?,
    val stateE911: String,
    val stateE911Error: String?,
    val addressShipping:String,
    val aptShipping:String,
    val stateShipping: String,
    val cityShipping: String,
    val zipcodeShipping: String,
    val cityErrorShipping: String?,
    val stateErrorShipping: String?,
    val zipcodeErrorShipping: String?,
    val addressShippingError : String?,
    val countryShipping:String,
    val isCardAdded: Boolean,
    val userProfile: Profile?,
    val verifyAddresses: List<Address>?,
    val verifyE911Addresses: List<Address>?,
    val isVerifyAddressBottomSheetOpen: Boolean,
    val suggestedAddressExpanded: Boolean,
    val suggestedAddressExpandedE911: Boolean,
    val suggestedAddressExpandedShipping:Boolean,
    val geocodersList: List<Geocoder>?,
    val geocodersListE911: List<Geocoder>?,
    val geocodersListShipping:List<Geocoder>?,
    val addressState: TextFieldState,
    val addressStateE911: TextFieldState,
    val addressStateShipping: TextFieldState,
    val showShippingCarrier: String?,
    val showShippingDisplayName: String?,
    val selectedShippingOption: ShippingOption?,
    val updateShippingOption: UpdateShippingOptionsResponse?,
    val shippingOptions: ImmutableList<ShippingOption>?,
    val shippingAddress: Addresses?,
    val stateCodes: List<String>,
    val stateNames: List<String>,
    val cartId: String,
    val last4Digits: String?,
    val extCartId: String,
    val lineId: String?,
    val aalJourneyType: AALJourneyType,
    val byodActivatingOption: ByodActivatingOption,
    val isShippingAddressBottomSheetOpen: Boolean,
    val isShippingAddressEditBottomSheetOpen: Boolean,
    val firstNameForAddress: String,
    val lastNameForAddress: String,
    val setAsDefaultPaymentMethod: Boolean,
    val savePaymentMethodToWallet: Boolean,
    val isNewCard: Boolean,
    val nickName : String,
    val issuerCardCategory : String,
    val cardType: CardType,
    val firstName:String,
    val lastName:String,
    val expiryDate:String,
    val accountNumber:CharSequence,
    val encryptedCardNumber : String,
    val bin : String,
    val cardLogo: Int,
    val billingAmount: String,
    val planSoc: String,
    val planName: String


    ) {
    // Needs both the main address and the E911 address filled, plus an added card. Both zip codes
    // must be exactly 5 characters; digits are not checked. Apartments are never required, and the
    // E911 fields are checked even when isSameE911Address is true.
    val isE911AddressValid: Boolean = address1.isNotEmpty() && state.isNotEmpty()
          && zipcode.isNotEmpty() && zipcode.length == 5 && city.isNotEmpty()
           && addressE911.isNotEmpty() && zipcodeE911.isNotEmpty()
           && zipcodeE911.length == 5 && cityE911.isNotEmpty() && stateE911.isNotEmpty()
           && isCardAdded

    // Apartment and country are not checked, and no card is needed. A zip such as "9810" fails on
    // length alone.
    val isShippingAddressValid: Boolean = addressShipping.isNotEmpty() &&
            zipcodeShipping.isNotEmpty() && zipcodeShipping.length == 5 && cityShipping.isNotEmpty() && stateShipping.isNotEmpty()
}
