package com.valsaro.feature.commerce.ui.revieworder

import com.valsaro.feature.commerce.reusables.TextFieldState
import com.valsaro.feature.commerce.ui.byod.ByodActivatingOption
import com.valsaro.feature.commerce.ui.imei.AALJourneyType
import com.valsaro.feature.commerceinterface.models.Addresses
import com.valsaro.feature.commerceinterface.models.CartItem
import com.valsaro.feature.commerceinterface.models.Geocoder
import com.valsaro.feature.commerceinterface.models.Cost
import com.valsaro.feature.commerceinterface.models.OrderDetails
import com.valsaro.feature.commerceinterface.models.QuoteResponse
import com.valsaro.feature.commerceinterface.models.ShippingOption
import com.valsaro.feature.commerceinterface.models.UpdateShippingOptionsResponse
import com.valsaro.feature.commerceinterface.models.UpfrontPrice
import com.valsaro.feature.commerceinterface.models.VerifyAddressesResponse
import com.valsaro.paymentinterface.util.CardType
import kotlinx.collections.immutable.ImmutableList

/**
 * The completeness flags are declared in the body, so equals, hashCode, toString and copy ignore
 * them. They are derived only from constructor fields.
 */
data class ReviewOrderState(
    val isShimmer: Boolean,
    val isLoading: Boolean,
    val orderDetails: OrderDetails?,
    val isChecked: Boolean,
    val addresses: List<Addresses>?,
    val state: String,
    val stateError: String?,
    val address1: String,
    val apartment: String,
    val address: String,
    val city: String,
    val cityError: String?,
    val zipcode: String,
    val zipcodeError: String?,
    val updateShippingOption: UpdateShippingOptionsResponse?,
    val cartQuotesDetail: QuoteResponse?,
    val apartmentE911: String,
    val addressE911: String,
    val addressE911Error: String?,
    val cityE911: String,
    val cityE911Error: String?,
    val zipcodeE911: String,
    val zipcodeE911Error: String?,
    val stateE911: String,
    val stateE911Error: String?,
    val verifyAddresses : List<VerifyAddressesResponse>?,
    val verifyE911Addresses:  List<VerifyAddressesResponse>?,
    val shippingAddress: Addresses?,
    val isTapOnE911Address: Boolean,
    val stateCodes: List<String>,
    val stateNames: List<String>,
    val cartId:String,
    val lineId:String,
    val extCartId: String,
    val aalJourneyType: AALJourneyType,
    val byodActivatingOption: ByodActivatingOption,
    val isCardAdded: Boolean,
    val last4Digits: String?,
    val showShippingCarrier: String?,
    val showShippingDisplayName: String?,
    val shippingOptions: ImmutableList<ShippingOption>?,
    val selectedShippingOption: ShippingOption?,
    val isShippingOptionsBottomSheetOpen: Boolean,
    val shippingCost: Cost?,
    val suggestedAddressExpanded: Boolean,
    val suggestedAddressExpandedE911: Boolean,
    val suggestedAddressExpandedShipping: Boolean,
    val geocodersList: List<Geocoder>?,
    val geocodersListE911: List<Geocoder>?,
    val geocodersListShipping: List<Geocoder>?,
    val addressState: TextFieldState,
    val addressStateE911: TextFieldState,
    val addressStateShipping: TextFieldState,
    val addressShipping: String,
    val aptShipping: String,
    val stateShipping: String,
    val cityShipping: String,
    val zipcodeShipping: String,
    val countryShipping: String,
    val cityErrorShipping: String?,
    val stateErrorShipping: String?,
    val zipcodeErrorShipping: String?,
    val addressShippingError: String?,
    val isShippingAddressEditBottomSheetOpen: Boolean,
    val firstNameForAddress: String,
    val lastNameForAddress: String,
    val monthlyPrice: Double?,
    val deviceConnectionCharge: UpfrontPrice?,
    val planDetails: CartItem?,
    val upfrontPriceTotal: UpfrontPrice?,
    val upfrontPriceSubTotal: UpfrontPrice?,
    val cardType: CardType,
    val firstName: String,
    val lastName: String,
    val expiryDate: String,
    val addALineSimDetails:CartItem?,
    val cardLogo: Int,
    val cartAnalyticsData: String,
    val planSoc: String,
    val cartItems: List<CartItem>?
){
    // Shipping counts as complete only when street, city and state are non-empty and the zip is
    // exactly five characters, so "9810" or "981012" fails. The apartment and country fields are
    // not checked. This value is set once at construction, and copy() builds a new instance, so it
    // always matches the fields.
    val isShippingAddressComplete: Boolean =
        addressShipping.isNotEmpty() && zipcodeShipping.isNotEmpty() && zipcodeShipping.length == 5 && cityShipping.isNotEmpty() &&
                stateShipping.isNotEmpty()

    // The street check reads address1, not address. The zip must be exactly five characters, which
    // makes the isNotEmpty check redundant. Apartment is optional.
    val isAddressComplete: Boolean =
        address1.isNotEmpty() && zipcode.isNotEmpty() &&
                zipcode.length == 5 &&
                city.isNotEmpty() &&
                state.isNotEmpty()

    // The E911 address follows the same rule: street, city and state must be non-empty and the zip
    // exactly five characters, with apartmentE911 optional.
    val isAddressE911Complete: Boolean =
        addressE911.isNotEmpty() && zipcodeE911.isNotEmpty() &&
                zipcodeE911.length == 5 &&
                cityE911.isNotEmpty() &&
                stateE911.isNotEmpty()
}
