/*
 * Serializable model holding an optional address status code and message.
 */
package com.valsaro.prospectexperience.domain.model.response.trial

import kotlinx.serialization.Serializable

/**
 * Both fields default to null, so decoding accepts input lacking either.
 */
@Serializable
data class AddressInfoModel(
    val addressStatusCode:String? = null,
    val addressStatusMessage:String? = null
)
