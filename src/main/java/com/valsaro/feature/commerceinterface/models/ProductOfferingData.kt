/*
 * Holds one product offering record, with every field nullable and defaulting to null, so that a
 * payload missing any key still decodes.
 */
package com.valsaro.feature.commerceinterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * The Gson names here match the property names, so both serializers read the same keys.
 */
@Serializable
data class ProductOfferingData(
        val group: String? = null,
        val id: String? = null,
        val soc: String? = null,
        @SerializedName("familyId")
        val familyId: String? = null,
        @SerializedName("familyName")
        val familyName: String? = null,
        val category: String? = null,
        @SerializedName("cartItemRelationships")
        val cartItemRelationships: List<CartItemRelationshipData>? = null
)
