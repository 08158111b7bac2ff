/*
 * Holds subscriber contact details for serialization; every field is nullable and defaults to
 * null, so any may be absent.
 */
package com.valsaro.commerce.domain.model.accountdevice

import kotlinx.serialization.Serializable

@Serializable
data class SubscriberContact(
    val firstName: String? = null,
    val lastName: String? = null,
    val nickName: String? = null,
    val emailAddress: String? = null
)
