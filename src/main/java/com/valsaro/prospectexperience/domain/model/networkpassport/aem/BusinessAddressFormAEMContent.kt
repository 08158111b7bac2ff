/*
 * Holds the text strings for a business address form, decoded by kotlinx.serialization from JSON
 * objects whose keys match each @SerialName.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field is nullable with an empty-string default, so a missing key decodes to "" while an
 * explicit JSON null decodes to null, and readers must still handle null.
 */
@Serializable
data class BusinessAddressFormAEMContent(

    @SerialName("title")
    val title: String? = "",

    @SerialName("address")
    val address: String? = "",

    @SerialName("subAddress")
    val subAddress: String? = "",

    @SerialName("city")
    val city: String? = "",

    @SerialName("state")
    val state: String? = "",

    @SerialName("zip")
    val zip: String? = "",

    @SerialName("checkBox")
    val checkBox: String? = "",

    @SerialName("e911Address")
    val e911Address: String? = "",

    @SerialName("desc")
    val desc: String? = "",

    @SerialName("privacy")
    val privacy: String? = "",

    @SerialName("privacyLink")
    val privacyLink: String? = "",

    @SerialName("privacyURL")
    val privacyURL: String? = "",

    @SerialName("button")
    val button: String? = ""
)
