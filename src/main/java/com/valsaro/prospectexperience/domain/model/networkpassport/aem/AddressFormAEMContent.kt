package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

@Serializable
data class AddressFormAEMContent(
    val title: String? = "",
    val description: String? = "",
    val zip: String? = "",
    val zipCodeError: String? = "",
    val city: String? = "",
    val cityError: String? = "",
    val address: String? = "",
    val subAddress: String? = "",
    val addressErrorMessage: String? = "",
    val button: String? = "",
    val checkBox: String? = "",
    val state: String? = "",
    val e911Address: String? = "",
    val privacy: String? = "",
    val privacyLink: String? = "",
    val privacyURL: String? = ""
)
