/*
 * Design-time preview that supplies the theme through a composition local around its content.
 */
package com.valsaro.commerce.presentation.screens.pdp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import app.callbacks.provideTheme

/**
 * With showBackground set, the preview tool draws the given backgroundColor behind the composed
 * content.
 */
@Preview(
    showBackground = true, name = "ProductDetailScreenPreviewVerizon",
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun ProductDetailScreenPreview() {
    CompositionLocalProvider(
        provideTheme(LocalTWTheme),
    ) {
    }
}
