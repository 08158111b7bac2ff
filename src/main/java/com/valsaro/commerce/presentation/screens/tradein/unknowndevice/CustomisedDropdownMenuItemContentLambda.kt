/*
 * Renders one dropdown row as a full-width box that runs onClick when tapped, showing the text in
 * the theme's body style with medium padding.
 */
package com.valsaro.commerce.presentation.screens.tradein.unknowndevice

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.core.designsystem.theme.TMOTheme

internal class CustomisedDropdownMenuItemContentLambda(
    val enabled: Boolean,
    val onClick: () -> Unit,
    val text: String,
) {

    /**
     * Modifier order matters here: clickable comes before padding, so the padded area takes taps
     * too, and with enabled false the row still shows but ignores clicks.
     */
    @Composable
    operator fun invoke() = Box(
        modifier = Modifier
            .clickable(enabled = enabled, onClick = onClick)
            .fillMaxWidth()
            .padding(TMOTheme.spacingScheme.medium)
    ) {
        Text(
            text = text,
            style = TMOTheme.typeScheme.body
        )
    }
}
