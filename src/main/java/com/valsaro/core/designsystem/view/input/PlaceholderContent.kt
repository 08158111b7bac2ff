/*
 * Renders the field's placeholder through TMOInputFieldDefaults.Placeholder, colored by the
 * enabled flag; a null placeholder becomes empty text.
 */
package com.valsaro.core.designsystem.view.input

import androidx.compose.runtime.Composable
import com.valsaro.core.designsystem.theme.TMOTheme

@Composable
internal fun PlaceholderContent(
    placeholderText: String?,
    enabled: Boolean,
) {
    val placeHolderTextColor =
        if (enabled) TMOTheme.colorScheme.input.placeholderEnabled else TMOTheme.colorScheme.input.placeholderDisabled

    TMOInputFieldDefaults.Placeholder(
        text = placeholderText ?: "",
        color = placeHolderTextColor
    )
}
