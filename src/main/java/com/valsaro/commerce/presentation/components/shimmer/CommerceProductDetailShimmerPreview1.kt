/*
 * Shows the shimmer in the IDE preview, providing a fresh ThemeHolder as LocalTWTheme so the
 * themed backgrounds and indicator colors resolve.
 */
package com.valsaro.commerce.presentation.components.shimmer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.theme.ThemeHolder

@Preview
@Composable
private fun CommerceProductDetailShimmerPreview() {
    CompositionLocalProvider(LocalTWTheme provides ThemeHolder()) {
        CommerceProductDetailShimmer()
    }
}
