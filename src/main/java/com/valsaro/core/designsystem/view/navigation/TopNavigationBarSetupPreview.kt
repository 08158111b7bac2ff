/*
 * Holds seven preview flags and, when invoked, passes them unchanged to SetupTMOTopNavigationBar,
 * so a preview can be built now and drawn later. It has hasBackButton where the large version has
 * hasNavigationAction, and it has no multi-line title flag.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable

// Re-invokes the top navigation bar preview setup with the captured flags.
internal class TopNavigationBarSetupPreview(
    private val hasSingleLineTitle: Boolean,
    private val hasBackButton: Boolean,
    private val hasIconButton: Boolean,
    private val hasSingleLineTertiaryButton: Boolean,
    private val hasMultiLineTertiaryButton: Boolean,
    private val hasScrollBehavior: Boolean,
    private val hasWindowInsets: Boolean,
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        // Named arguments keep each flag matched to its parameter even if either signature is
        // reordered.
        SetupTMOTopNavigationBar(
            hasSingleLineTitle = hasSingleLineTitle,
            hasBackButton = hasBackButton,
            hasIconButton = hasIconButton,
            hasSingleLineTertiaryButton = hasSingleLineTertiaryButton,
            hasMultiLineTertiaryButton = hasMultiLineTertiaryButton,
            hasScrollBehavior = hasScrollBehavior,
            hasWindowInsets = hasWindowInsets
        )
    }
}
