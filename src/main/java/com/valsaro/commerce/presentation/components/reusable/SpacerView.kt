package com.valsaro.commerce.presentation.components.reusable

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.valsaro.core.designsystem.theme.TMOTheme

/**
 * Composable function for rendering a spacer view of a specified height.
 *
 * @param height The height of the spacer.
 */
@Composable
fun SpacerView(
    height: Dp = TMOTheme.spacingScheme.defaultSpacing,
) {
    // Only the height is set, so inside a Column this adds vertical space without claiming width.
    Spacer(modifier = Modifier.height(height))
}
