/*
 * Carries error-screen content for kotlinx.serialization; every field may be null, including the
 * AEMErrorCTA list.
 */
package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class ErrorPage(
    val errorCase: String?,
    val title: String?,
    val message: String?,
    val desc: String?,
    val cta: List<AEMErrorCTA>?
)
