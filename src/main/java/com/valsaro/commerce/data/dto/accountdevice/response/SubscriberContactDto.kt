/*
 * Carries subscriber contact fields through kotlinx.serialization.
 */
package com.valsaro.commerce.data.dto.accountdevice.response

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so absent keys still decode.
 */
@Serializable
data class SubscriberContactDto(
    val firstName: String? = null,
    val lastName: String? = null,
    val nickName: String? = null,
    val emailAddress: String? = null,
)
