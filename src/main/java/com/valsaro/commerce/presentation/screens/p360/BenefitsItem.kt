/*
 * Holds one benefit's title and description, either of which may be null.
 */
package com.valsaro.commerce.presentation.screens.p360

data class BenefitsItem(
    val title: String?,
    val description: String?
)
