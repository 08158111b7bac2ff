/*
 * Wraps AccessoriesShimmerCard in a private callable class that renders the three placeholder
 * cards when invoked.
 */
package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.runtime.Composable

private class AccessoriesShimmerCardPreviewContent {
    @Composable
    operator fun invoke() {
        AccessoriesShimmerCard()
    }
}
