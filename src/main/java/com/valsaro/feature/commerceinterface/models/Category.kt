/*
 * Serializable category in which only id is required; name, type and subtype default to null.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val id: String,
    val name: String? = null,
    val type: String? = null,
    val subtype: String? = null
)
