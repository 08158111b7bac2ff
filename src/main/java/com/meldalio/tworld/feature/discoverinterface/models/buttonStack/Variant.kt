/*
 * Carries a variant name read from the variant_name key, otherwise null.
 */
package com.meldalio.tworld.feature.discoverinterface.models.buttonStack

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class Variant(
    @SerializedName("variant_name")
    var variantName: String? = null,
)
