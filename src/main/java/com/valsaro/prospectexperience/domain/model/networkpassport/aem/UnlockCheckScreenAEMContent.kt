/*
 * Immutable serializable text content for a screen: headings, body strings, a list of carrier
 * contact links and two alternative button labels.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing; CarrierContactLink must
 * itself be serializable.
 */
@Serializable
data class UnlockCheckScreenAEMContent(
    val title: String,
    val description: String,
    val contactCarrierTitle: String,
    val carrierContactLinks: List<CarrierContactLink>,
    val otherCarrierTitle: String,
    val otherCarrierContent: String,
    val ctaPhoneUnlockedText: String,
    val ctaPhoneLockedText: String
)
