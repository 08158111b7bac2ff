/*
 * Carries a required cartId plus nullable lineId and accessoryId identifiers.
 */
package com.valsaro.commerce.data.dto.cart

data class RemoveFromCartRequestDto(
    val lineId: String?,
    val accessoryId: String?,
    val cartId: String,
)
