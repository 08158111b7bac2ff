/*
 * Defines the closed set of events an address form can raise: field edits, state selection, focus
 * changes, privacy and checkbox toggles, bottom sheet updates and navigation. Because the class is
 * sealed, a when over these events can be exhaustive without an else branch. Many edit events
 * carry a fromUser flag next to their value. Navigation and submit events carry callbacks instead
 * of results, so the handler reports its outcome by invoking them with NetworkPassAddressData or a
 * BFFException.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address

import com.valsaro.prospectexperience.domain.model.exception.BFFException
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData
import com.valsaro.core.model.models.redemption.prize.StateModel
import com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails.AddressProfileDetailsState

sealed class AddressFormEvent {
    data class OnStreetAddressChanged(val addressLine1: String, val fromUser: Boolean) :
        AddressFormEvent()

    data class OnApartmentChanged(val addressLine2: String, val fromUser: Boolean) :
        AddressFormEvent()

    data class OnCityChanged(val city: String, val fromUser: Boolean) : AddressFormEvent()

    data class OnZipcodeChanged(val zipcode: String, val fromUser: Boolean) : AddressFormEvent()

    /**
     * Carries both the chosen StateModel and an integer index for it.
     */
    data class OnStateSelected(val state: StateModel, val stateIndex: Int, val fromUser: Boolean) :
        AddressFormEvent()

    data class UpDateBottomSheetData(val addressProfileDetailsState: AddressProfileDetailsState) :
        AddressFormEvent()

    data class OnPrivacyNoticeBtnClicked(val accepted: Boolean, val enabled: Boolean) :
        AddressFormEvent()

    data class OnCheckBoxChecked(val checked: Boolean) : AddressFormEvent()

    /**
     * Holds two outcome callbacks: onNavigateToNext takes address data and onNavigateBack takes a
     * BFFException.
     */
    data class OnNavigateNext(
        val onNavigateToNext: (NetworkPassAddressData) -> Unit,
        val onNavigateBack: (BFFException) -> Unit,
        val hasBackNavigation: Boolean
    ) : AddressFormEvent()

    data class OnSubmitBottomSheet(
        val onDismissRequest: (NetworkPassAddressData) -> Unit,
        val fromUser: Boolean
    ) : AddressFormEvent()

    data class OnUpdateAddressFields(val id: String, val fromUser: Boolean) :
        AddressFormEvent()

    /**
     * Focus events are data-free objects, so a handler must read whatever it needs from current
     * state.
     */
    object OnCityFocusChanged : AddressFormEvent()

    object OnStateFocusChanged : AddressFormEvent()

    object OnZipCodeFocusChanged : AddressFormEvent()

    object OnNavigateBusiness : AddressFormEvent()

    /**
     * The address value is nullable, so handlers must accept a missing value.
     */
    data class OnAddressChanged(val address: String?) :
        AddressFormEvent()

    object OnAddressFocusChanged : AddressFormEvent()

    object OnCloseDropdown : AddressFormEvent()

    object OnAddressUpdated : AddressFormEvent()
}
