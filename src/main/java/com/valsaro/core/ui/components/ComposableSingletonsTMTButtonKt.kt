/*
 * Holds a single shared composable lambda that renders nothing.
 */
package com.valsaro.core.ui.components

import androidx.compose.runtime.Composable

object ComposableSingletonsTMTButtonKt {
    val buttonContent: @Composable () -> Unit = {}
}
