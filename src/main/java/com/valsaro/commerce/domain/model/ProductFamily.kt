package com.valsaro.commerce.domain.model

import kotlinx.serialization.Serializable

/**
 * A missing productFamilyInfo key decodes to null rather than failing.
 */
@Serializable
data class ProductFamily (
    val productFamilyInfo: ProductFamilyInfo? = null
)
