/*
 * Holds immutable form state for a main address and a separate E911 address. Each address has its
 * own field errors, verification flag, suggestion-expanded flag and TextFieldState. Every property
 * is a val with a default, so updates are made by copying with changed fields.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.address

import com.valsaro.feature.commerce.reusables.TextFieldState
import com.valsaro.feature.commerceinterface.models.Geocoder
import com.valsaro.feature.commerce.reusables.validateAddressName
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AddressFormAEMContent
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassProfileData
import com.valsaro.core.model.models.redemption.prize.StateModel
import com.valsaro.prospectexperience.domain.model.request.model.AddressDetail

/**
 * selectedState and selectedE911State start at -1, which matches no position in stateList.
 * e911SameAsMain starts true, btnEnabled starts false, and e911AddressVerified is nullable unlike
 * addressVerified. Both TextFieldState defaults use validateAddressName as their validator.
 */
data class AddressState(
    val onLoading: Boolean = false,
    val title: String? = null,
    val aemContent: AddressFormAEMContent? = null,
    val stateList: List<StateModel> = emptyList(),
    val selectedState: Int = -1,
    val selectedE911State: Int = -1,
    val mainAddress: AddressDetail = AddressDetail(),
    val e911Address: AddressDetail = AddressDetail(),
    val addressError: String? = null,
    val cityError: String? = null,
    val stateError: String? = null,
    val zipCodeError: String? = null,
    val btnEnabled: Boolean = false,
    val e911SameAsMain: Boolean = true,
    val profileData: NetworkPassProfileData? = null,
    val addressE911Error: String? = null,
    val cityE911Error: String? = null,
    val zipCodeE911Error: String? = null,
    val stateE911Error: String? = null,
    val suggestedAddressExpanded: Boolean = false,
    val suggestedAddressExpandedE911: Boolean = false,
    val geocodersList: List<Geocoder>? = null,
    val addressState: TextFieldState = TextFieldState(validator = ::validateAddressName),
    val addressVerified: Boolean = false,
    val addressStateE911: TextFieldState = TextFieldState(validator = ::validateAddressName),
    val e911AddressVerified: Boolean? = null,
    val isAddrFormatValid: Boolean = true
) {
}
