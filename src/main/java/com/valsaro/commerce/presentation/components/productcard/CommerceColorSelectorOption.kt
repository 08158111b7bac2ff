/*
 * Holds one color choice as a nullable name and a nullable image string.
 */
package com.valsaro.commerce.presentation.components.productcard

data class CommerceColorSelectorOption(
    val colorName: String?,
    val colorImage: String?
)
