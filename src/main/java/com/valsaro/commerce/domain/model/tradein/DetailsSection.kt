/*
 * Holds a section's title and subtitle; the link text may be omitted when constructing.
 */
package com.valsaro.commerce.domain.model.tradein

data class DetailsSection(
    val title: String,
    val subTitle: String,
    val linkText: String = ""
)
