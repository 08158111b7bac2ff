/*
 * Holds the address details screen state; no field has a default, so callers must supply all four,
 * and only title and aemContent may be null.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profileAddressDetails

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AddressProfileDetailsAEMContent
import com.valsaro.prospectexperience.domain.model.profile.NetworkPassAddressData

data class AddressProfileDetailsState(
    val title: String?,
    val aemContent: AddressProfileDetailsAEMContent?,
    val profileAddressData: NetworkPassAddressData,
    val onLoading: Boolean,
)
