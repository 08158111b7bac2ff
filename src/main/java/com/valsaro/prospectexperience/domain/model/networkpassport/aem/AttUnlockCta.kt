package com.valsaro.prospectexperience.domain.model.networkpassport.aem

import kotlinx.serialization.Serializable

/**
 * A call-to-action button as authored in AEM.
 */
@Serializable
data class AttUnlockCta(
    /**
     * The text that is on the button.
     */
    val ctaTitle: String,
    /**
     * The button's action id.
     */
    val ctaAction: String
)
