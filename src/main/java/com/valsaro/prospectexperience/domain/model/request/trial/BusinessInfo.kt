/*
 * Serializable business details for a trial request; no field has a default, so decoding expects
 * every key, though values may be null.
 */
package com.valsaro.prospectexperience.domain.model.request.trial

import kotlinx.serialization.Serializable

@Serializable
data class BusinessInfo(
    val companyName: String?,
    val prospectOrganizationSize: String?,
    val businessType: String?
)
