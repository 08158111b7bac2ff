/*
 * Wraps a list of TextOption values; @Immutable tells Compose that instances do not change.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Immutable

@Immutable
data class TextOptions(val items: List<TextOption>)
