/*
 * Serializable return authorization number and effective period, either of which may be null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ReturnAuthorization(
    val returnAuthorizationNumber: String?,
    val returnEffectivePeriod: ReturnEffectivePeriod?
)
