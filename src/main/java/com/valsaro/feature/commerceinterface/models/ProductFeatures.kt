package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Class representing data from Product Features
 *
 * <p>
 * This class contains the properties of the Product Features
 */

@Serializable
data class ProductFeatures(
    val code: String?,
    val description: String?,
    val shortDescription: String?,
    val displayStatus: String?,
    val name: String?,
    val sortOrder: Int?,
)
