/*
 * Holds empty composables shaped for a scaffold's top bar, screen body and bottom bar.
 */
package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

object ComposableSingletonsTMTScaffoldWithErrorHandlingKt {
    val topBarContent: @Composable () -> Unit = {}
    /**
     * Accepts PaddingValues and ignores them, matching a body slot that receives padding.
     */
    val screenContent: @Composable (PaddingValues) -> Unit = {}
    val bottomBarContent: @Composable () -> Unit = {}
}
