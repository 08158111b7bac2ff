/*
 * Serializable pair of a name string and an image path string.
 */
package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
public data class ColorOption(
    val name: String,
    val imagePath: String
)
