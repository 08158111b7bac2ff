/*
 * Holds the serialized response wrapper whose single optional field carries product family
 * information.
 */
package com.valsaro.commerce.data.dto

import com.valsaro.commerce.domain.model.ProductFamilyInfo
import kotlinx.serialization.Serializable

@Serializable
data class ProductFamilyResponseDto(
    val productFamily: ProductFamilyInfo? = null
)
