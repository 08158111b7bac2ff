/*
 * Groups a cart id, an external cart id and a promo code; all three are required, non-null and
 * read-only.
 */
package com.valsaro.commerce.domain.model

data class PromoCodeRequest(
    val cartId: String,
    val extCartId: String,
    val code: String)
