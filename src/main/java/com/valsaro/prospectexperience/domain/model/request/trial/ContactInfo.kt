/*
 * Serializable contact details for a trial request; only middleName has a default, so it alone may
 * be missing when decoding.
 */
package com.valsaro.prospectexperience.domain.model.request.trial

import kotlinx.serialization.Serializable

@Serializable
data class ContactInfo(
    val firstName: String?,
    val middleName: String? = null,
    val lastName: String?,
    val email: String?
)
