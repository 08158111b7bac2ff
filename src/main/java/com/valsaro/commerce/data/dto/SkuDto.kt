/*
 * Decodes a product SKU with its image and SIM lists, then maps it and each nested entry into a
 * ProductSku.
 */
package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.ProductSku
import kotlinx.serialization.Serializable

@Serializable
data class SkuDto(
    val id: String? = null,
    val skuCode: String? = null,
    val images: List<ImageDto>? = null,
    val sims: List<SimDto>? = null,
    val simType: List<String>? = null
)

/**
 * A null images or sims list stays null instead of becoming empty; simType strings pass through as
 * they are.
 */
fun SkuDto.toModel(): ProductSku {
    return ProductSku(
        id = id,
        skuCode = skuCode,
        images = images?.map { it.toModel() },
        sims = sims?.map { it.toModel() },
        simType = simType
    )
}
