/*
 * Holds one nullable state value; Gson reads it from the "State" key, while kotlinx.serialization
 * uses the property name.
 */
package com.valsaro.commerce.domain.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class AddressDetails (
    @SerializedName("State")
    val state: String?
)
