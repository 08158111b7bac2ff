/*
 * Optional filters for an accessories lookup: each defaults to null except bundledAccessoriesOnly,
 * which defaults to true.
 */
package com.valsaro.commerce.domain.model

data class AccessoriesRequest(
    val compatibleSkus: List<String>? = null,
    val transactionType: String? = null,
    val familyCategory: String? = null,
    val bundledAccessoriesOnly: Boolean? = true
)
