/*
 * Pairs an option's display text with whether it is selected.
 */
package com.valsaro.commerce.presentation.components

data class TextOption(
    val text: String,
    val isSelected: Boolean
)
