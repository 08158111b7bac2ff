/*
 * Holds one cart item as a data class that both kotlinx.serialization and Gson can map, with
 * nested characteristic, product offering and relationship data.
 */
package com.valsaro.feature.commerceinterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Only businessProcess and itemType have no default, so kotlinx decoding requires them. A missing
 * wearableLineIds becomes an empty list, and other absent fields stay null.
 */
@Serializable
data class CartItemData(
    val id: String? = null,
    val action: String? = null,
    @SerializedName("familyId")
    val familyId: String? = null,
    val wearableLineIds: List<String> = emptyList(),
    @SerializedName("businessProcess")
    val businessProcess: String,
    val quantity: Long? = null,
    @SerializedName("itemType")
    val itemType: String,
    @SerializedName("itemSubType")
    val itemSubType: String? = null,
    val status: String? = null,
    val characteristics: List<CharacteristicData>? = null,
    @SerializedName("productOffering")
    val productOffering: ProductOfferingData? = null,
    @SerializedName("cartItemRelationships")
    val cartItemRelationships: List<CartItemRelationshipData>? = null,
    @SerializedName("productCatalogId")
    val productCatalogId: String? = null
)
