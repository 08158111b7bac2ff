/*
 * Request body for fetching accessories; unset fields stay null, while the two bundle flags
 * default to true and false.
 */
package com.valsaro.commerce.data.dto.accessories

data class AccessoriesRequestDto(
    val compatibleSkus: List<String>? = null,
    val transactionType: String? = null,
    val familyCategory: String? = null,
    val bundledAccessoriesOnly: Boolean? = true,
    val bundledProducts: Boolean? = false
)
