/*
 * Immutable snapshot of the address form, holding the entered fields, optional title and content,
 * per-field error messages and the button flag. Every property has a default, so
 * AddressProfileState() gives empty strings, null title, content and errors, and a disabled
 * button.
 */
package com.valsaro.prospectexperience.presentation.screens.prospectsignup.profile

import com.valsaro.prospectexperience.domain.model.networkpassport.aem.BusinessAddressFormAEMContent

data class AddressProfileState(
    val title: String? = null,
    val aemContent: BusinessAddressFormAEMContent? = null,
    val address: String = "",
    val apartment: String = "",
    val city: String = "",
    val state: String = "",
    val zipCode: String = "",
    val addressError: String? = null,
    val cityError: String? = null,
    val stateError: String? = null,
    val zipCodeError: String? = null,
    val btnEnabled: Boolean = false
)
