package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Data model representing the upfront pricing for a cart
 *
 * @property listPrice List price
 * @property salePrice Sale price
 * @property totalDiscounts Total amount of discounts
 */
@Serializable
data class CreateCartUpfrontPrice(
    val listPrice: Long,
    val salePrice: Long,
    val totalDiscounts: Long,
)
