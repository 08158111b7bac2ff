/*
 * Defines the closed set of user actions the review-order screen can emit, as a sealed hierarchy
 * so a `when` over ReviewOrderEvent can be exhaustive without an else branch. Actions with no
 * input are singleton objects, compared by identity. Actions that carry input are classes holding
 * their payload. These are plain classes, not data classes, so two instances with equal fields are
 * not equal.
 */
package com.valsaro.feature.commerce.ui.revieworder

import android.content.Context

import com.valsaro.feature.commerceinterface.models.ShippingOption

sealed class ReviewOrderEvent {
    /**
     * Every field defaults to null, as in the other field-change events, so a sender can fill in
     * only the parts that changed. The handler must treat null as absent.
     */
    class OnApartmentChanged(
        val apartment: String? = null,
        val apartmentDetail: String? = null,
        val apartmentSuffix: String? = null
    ) : ReviewOrderEvent()

    class OnZipcodeChanged(
        val zipcode: String? = null,
        val zipcodeExtension: String? = null,
        val zipcodeSuffix: String? = null
    ) : ReviewOrderEvent()

    class OnCityChanged(
        val city: String? = null,
        val cityDetail: String? = null,
        val citySuffix: String? = null
    ) : ReviewOrderEvent()

    class OnStateSelected(
        val state: String? = null,
        val stateDetail: String? = null,
        val stateSuffix: String? = null
    ) : ReviewOrderEvent()

    class OnAddressChanged(
        val addressLine1: String? = null,
        val addressLine2: String? = null,
        val addressLine3: String? = null
    ) : ReviewOrderEvent()

    object OnTermsAndConditionChecked : ReviewOrderEvent()

    object OnTermsAndConditionClicked : ReviewOrderEvent()

    object OnOrderNowClick : ReviewOrderEvent()

    object OnOpenCloseDropdown : ReviewOrderEvent()

    object OnNavigateToAddACard : ReviewOrderEvent()

    object OnUpdateShippingAddress : ReviewOrderEvent()

    /**
     * Identifies an address by id together with a primary flag. The shipping variant below carries
     * only the id.
     */
    class OnUpdateAddressFields(
        val id: String,
        val isPrimary: Boolean
    ) : ReviewOrderEvent()

    class OnUpdateAddressShippingFields(
        val id: String
    ) : ReviewOrderEvent()

    class OnShippingSelectedOption(
        val shippingOption: ShippingOption
    ) : ReviewOrderEvent()

    /**
     * isOpen states the wanted sheet state outright, whereas OnOpenCloseDropdown carries nothing,
     * so its receiver must work out the new state itself.
     */
    class OnOpenCloseShippingOptionsBS(
        val isOpen: Boolean
    ) : ReviewOrderEvent()

    class OnOpenCloseShippingAddressBS(
        val isOpen: Boolean
    ) : ReviewOrderEvent()

    /**
     * Carries one of SHIPPING, PPU or E911 to say which address section is being edited.
     */
    class OnEditAddressClick(val editAddressClick: AddressReviewEdit) : ReviewOrderEvent()

    class OnTapEditE911Address(
        val isEditing: Boolean,
    ) : ReviewOrderEvent()

    /**
     * phoneNumber may be null, so the handler must cope with a missing number. The event also
     * carries a Context alongside it.
     */
    class OnDepositQueryCallClick(
        val phoneNumber: String?,
        val context: Context
    ) : ReviewOrderEvent()
    /**
     * These three payload-free objects work as plain signals, told apart only by their type.
     */
    object isEstimateTaxSheetOpen: ReviewOrderEvent()

    object isDeviceConnectionChargeSheetOpen: ReviewOrderEvent()

    object isEditAddressBottomSheetOpen: ReviewOrderEvent()
}
