/*
 * Previews the pricing shimmer on a drawn background, inside a provider that supplies LocalTWTheme
 * through ThemeLocals, so the composable reads a theme value in the preview.
 */
package com.valsaro.commerce.presentation.components.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import helpers.ThemeLocals

@Preview(showBackground = true)
@Composable
fun CommerceProductListPricingShimmerPreview(
) {
    CompositionLocalProvider(ThemeLocals.providedValue(LocalTWTheme)) {
        CommerceProductListPricingShimmer()
    }
}
