/*
 * Serializable value holding a category name and a separately supplied URL-encoded name string.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class ProductCategory(
    val name: String,
    val urlEncodedName: String
)
