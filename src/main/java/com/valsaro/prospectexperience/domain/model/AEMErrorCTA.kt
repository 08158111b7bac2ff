/*
 * Serializable error call-to-action; isPrimary defaults to false when it is absent.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class AEMErrorCTA(
    val ctaTitle: String?,
    val ctaAction: String?,
    val isPrimary: Boolean = false
)
