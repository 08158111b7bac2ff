/*
 * Theme access point: each getter reads its CompositionLocal from the current composition, so it
 * can only be called inside composables and returns whatever the nearest provider supplies.
 */
package com.valsaro.core.ui.theme

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

object TMTTheme {
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current

    val dimensions: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalAppDimens.current
}
