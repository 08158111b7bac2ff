/*
 * Holds the same three required fields as PurpleUpfrontPrice but lacks @Serializable, so
 * kotlinx.serialization generates no serializer for it.
 */
package com.valsaro.commerce.data.dto

data class PurpleUpfrontPriceDto (
    val listPrice: Long,
    val salePrice: Long,
    val totalDiscounts: Long
)
