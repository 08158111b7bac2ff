package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * Captures the AEM copy for the available-confirm screen.
 */
@Serializable
data class AvailableConfirmScreenAEMModel(
    /**
     * Screen title
     */
    val title: String,

    /**
     * Screen description
     */
    val description: String,

    /**
     * CTA label when eSIMs are available
     */
    val ctaESimAvailableText: String,

    /**
     * CTA label when eSIMs are not available
     */
    val ctaESimNotAvailableText: String,
)
