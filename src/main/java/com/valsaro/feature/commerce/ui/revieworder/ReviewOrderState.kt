/*
 * Holds everything the review-order screen shows as one immutable snapshot, so each change makes a
 * new instance through copy. There are three separate address sets: an unsuffixed one, an E911 one
 * and a Shipping one. Each set has its own text fields, error messages, geocoder results,
 * suggestion-expanded flag and a TextFieldState checked by validateAddressName. Card details, cart
 * and plan ids, prices and shipping-option choices sit alongside them. The three completeness
 * flags in the class body are worked out from the address fields each time an instance is built.
 */
package com.valsaro.feature.commerce.ui.revieworder

import com.valsaro.feature.commerce.reusables.TextFieldState
import com.valsaro.feature.commerce.reusables.validateAddressName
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
 * Only constructor parameters take part in the generated equals, hashCode, toString and copy, so
 * the completeness flags below are left out of them. Each copy call works them out again from the
 * copied fields. The defaults describe an empty screen: nothing loading, null for data not yet
 * fetched, empty strings for text fields, and the Unknown journey type with SAME_DEVICE
 * activation.
 */
data class ReviewOrderState(
    val isShimmer: Boolean = false,
    val isLoading: Boolean = false,
    val orderDetails: OrderDetails? = null,
    val isChecked: Boolean = false,
    val addresses: List<Addresses>? = null,
    val state: String = "",
    val stateError: String? = null,
    val address1: String = "",
    val apartment: String = "",
    val address: String = "",
    val city: String = "",
    val cityError: String? = null,
    val zipcode: String = "",
    val zipcodeError: String? = null,
    val updateShippingOption: UpdateShippingOptionsResponse? = null,
    val cartQuotesDetail: QuoteResponse? = null,
    val apartmentE911: String = "",
    val addressE911: String = "",
    val addressE911Error: String? = null,
    val cityE911: String = "",
    val cityE911Error: String? = null,
    val zipcodeE911: String = "",
    val zipcodeE911Error: String? = null,
    val stateE911: String = "",
    val stateE911Error: String? = null,
    val verifyAddresses : List<VerifyAddressesResponse>? = null,
    val verifyE911Addresses:  List<VerifyAddressesResponse>? = null,
    val shippingAddress: Addresses? = null,
    val isTapOnE911Address: Boolean = false,
    val stateCodes: List<String> = emptyList(),
    val stateNames: List<String> = emptyList(),
    val cartId:String = "",
    val lineId:String = "",
    val extCartId: String = "",
    val aalJourneyType: AALJourneyType = AALJourneyType.Unknown,
    val byodActivatingOption: ByodActivatingOption = ByodActivatingOption.SAME_DEVICE,
    val isCardAdded: Boolean = false,
    val last4Digits: String? = null,
    val showShippingCarrier: String? = null,
    val showShippingDisplayName: String? = null,
    val shippingOptions: ImmutableList<ShippingOption>? = null,
    val selectedShippingOption: ShippingOption? = null,
    val isShippingOptionsBottomSheetOpen: Boolean = false,
    val shippingCost: Cost? = null,
    val suggestedAddressExpanded: Boolean = false,
    val suggestedAddressExpandedE911: Boolean = false,
    val suggestedAddressExpandedShipping: Boolean = false,
    val isSuggestedAddressFlagShipping: Boolean = false,
    val phoneNumber: String = "",
    val geocodersList: List<Geocoder>? = null,
    val geocodersListE911: List<Geocoder>? = null,
    val geocodersListShipping: List<Geocoder>? = null,
    val addressState: TextFieldState = TextFieldState(validator = ::validateAddressName),
    val addressStateE911: TextFieldState = TextFieldState(validator = ::validateAddressName),
    val addressStateShipping: TextFieldState = TextFieldState(validator = ::validateAddressName),
    val addressShipping: String = "",
    val aptShipping: String = "",
    val stateShipping: String = "",
    val cityShipping: String = "",
    val zipcodeShipping: String = "",
    val countryShipping: String = "",
    val cityErrorShipping: String? = null,
    val stateErrorShipping: String? = null,
    val zipcodeErrorShipping: String? = null,
    val addressShippingError: String? = null,
    val isShippingAddressEditBottomSheetOpen: Boolean = false,
    val firstNameForAddress: String = "",
    val lastNameForAddress: String = "",
    val monthlyPrice: Double? = null,
    val deviceConnectionCharge: UpfrontPrice? = null,
    val planDetails: CartItem? = null,
    val upfrontPriceTotal: UpfrontPrice? = null,
    val upfrontPriceSubTotal: UpfrontPrice? = null,
    val cardType: CardType = CardType.OTHERS,
    val firstName: String = "",
    val lastName: String = "",
    val expiryDate: String = "",
    val addALineSimDetails:CartItem? = null,
    val cardLogo: Int = 0,
    val cartAnalyticsData: String = "",
    val planSoc: String = "",
    val cartItems: List<CartItem>? = null
){
    // True only when the shipping street, city and state are non-empty and the shipping ZIP has
    // exactly five characters; aptShipping and countryShipping are not needed. Only the length of
    // the ZIP is checked, so "12345" passes while "1234" or "123456" fails, and any five
    // characters count, whether or not they are digits.
    val isShippingAddressComplete: Boolean =
        addressShipping.isNotEmpty() && zipcodeShipping.isNotEmpty() && zipcodeShipping.length == 5 && cityShipping.isNotEmpty() &&
                stateShipping.isNotEmpty()

    // Applies the same rule to the unsuffixed address, with address1 as the street rather than
    // address or apartment. For example, address1 "1 Main St" with city and state filled and
    // zipcode "1234" gives false until a fifth character is typed.
    val isAddressComplete: Boolean =
        address1.isNotEmpty() && zipcode.isNotEmpty() &&
                zipcode.length == 5 &&
                city.isNotEmpty() &&
                state.isNotEmpty()

    // E911 version of the check: addressE911, cityE911 and stateE911 must be non-empty and
    // zipcodeE911 must be five characters long, while apartmentE911 is ignored. It reads only E911
    // fields, so a complete shipping or unsuffixed address does not make this true.
    val isAddressE911Complete: Boolean =
        addressE911.isNotEmpty() && zipcodeE911.isNotEmpty() &&
                zipcodeE911.length == 5 &&
                cityE911.isNotEmpty() &&
                stateE911.isNotEmpty()
}
