package com.valsaro.prospectexperience.domain.model.switch_

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Texts shown on the page for adding or editing the billing address.
 */
@Serializable
@SerialName("com.valsaro.prospectexperience.domain.model.switch.AddOrEditBillingAddressPage")
data class AddOrEditBillingAddressPage(
    val title: String, val editAddressTitle: String, val subText: String, val checkBoxText: String,
    val residentialAddressSectionTitle: String, val billingAddressSectionTitle: String,
    val primaryButtonText: String, val residentialAddressTextField: String,
    val residentialAddressErrorText: String, val aptTextField: String, val cityTextField: String,
    val cityErrorText: String, val zipCodeTextField: String, val zipCodeErrorText: String,
    val stateTextField: String, val stateErrorText: String,
    val titleV2: String = "Change billing address"
)
