/*
 * Holds the labels, links and button captions for an address and profile details view, decoded
 * from serialized content, plus nested content for profile details, the address form and the
 * business address form.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so a missing key decodes to an empty string or a default nested
 * object, while an explicit null stays null.
 */
@Serializable
data class AddressProfileDetailsAEMContent(
    val title: String? = "",
    val profileDetails: String? = "",
    val contactInfo: String? = "",
    val businessInfo: String? = "",
    val profileBusinessDetails: String? = "",
    val address: String? = "",
    val myBusinessIs: String? = "",
    val streetAddress: String? = "",
    val address911: String? = "",
    val same911Address: String? = "",
    val use911: String? = "",
    val privacy: String? = "",
    val privacyLink: String? = "",
    val privacyURL: String? = "",
    val editButton: String? = "",
    val button: String? = "",
    val addressVerified: String? = "",
    val buttonProfileBottomSheet: String? = "",
    val buttonAddressBottomSheet: String? = "",
    val profileDetailsAEMContent: ProfileDetailsAEMContent? = ProfileDetailsAEMContent(),
    val addressFormContent: AddressFormAEMContent? = AddressFormAEMContent(),
    val businessAddressFormContent: BusinessAddressFormAEMContent? = BusinessAddressFormAEMContent()
)
