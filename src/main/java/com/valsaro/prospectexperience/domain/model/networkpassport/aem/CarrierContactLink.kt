/*
 * Holds terms text plus a link label and URL; none has a default, so decoding fails if any is
 * missing.
 */
package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

@Serializable
data class CarrierContactLink(
    val termsText: String,
    val termsLinkText: String,
    val termsLinkURL: String
)
