/*
 * Carries one product feature's descriptive text and sort position as plain data.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

/**
 * Every field is nullable, so each may hold null.
 */
@Serializable
data class ProductFeature(
    val code: String?,
    val description: String?,
    val displayStatus: String?,
    val name: String?,
    val shortDescription: String?,
    val sortOrder: Int?
)
