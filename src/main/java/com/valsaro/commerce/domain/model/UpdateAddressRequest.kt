/*
 * Groups extCartId, line IDs and profileId with shipping, which is null unless given.
 */
package com.valsaro.commerce.domain.model

data class UpdateAddressRequest(
    val extCartId: String,
    val lineIds: List<String>,
    val shipping: Shipping? = null,
    val profileId: String
)
