/*
 * Describes one agreement item by its text description and SKU code.
 */
package com.valsaro.commerce.domain.model.checkout

data class ItemAgreement(
    val description: String,
    val skuCode: String
)
