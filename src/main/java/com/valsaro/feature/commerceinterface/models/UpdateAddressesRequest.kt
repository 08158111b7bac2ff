/*
 * Request body holding optional cart and line identifiers plus Ppu, E911 and Shipping parts, each
 * defaulting to null so callers may omit any.
 */
package com.valsaro.feature.commerceinterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each SerializedName matches its property name, so Gson and kotlinx serialization write the same
 * keys.
 */
@Serializable
data class UpdateAddressesRequest(
    @SerializedName("extCartId") val extCartId: String? = null,
    @SerializedName("lineIds") val lineIds: List<String>? = null,
    val ppu: Ppu? = null,
    val e911: E911? = null,
    val shipping: Shipping? = null,
    @SerializedName("profileId") val profileId: String? = null,
)
