/*
 * Holds eight preview flags and, when invoked as a composable, passes each one unchanged to
 * SetupTMOLargeTopNavigation. A preview can therefore be described as a value now and drawn later.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.runtime.Composable

// Re-invokes the large top navigation preview setup with the captured flags.
internal class LargeTopNavigationSetupPreview(
    private val hasSingleLineTitle: Boolean,
    private val hasMultiLineTitle: Boolean,
    private val hasNavigationAction: Boolean,
    private val hasIconButton: Boolean,
    private val hasSingleLineTertiaryButton: Boolean,
    private val hasMultiLineTertiaryButton: Boolean,
    private val hasScrollBehavior: Boolean,
    private val hasWindowInsets: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The arguments are passed by name, so reordering parameters on either side cannot swap
        // two flags. A new flag has to be added both to the constructor and to this call.
        SetupTMOLargeTopNavigation(
            hasSingleLineTitle = hasSingleLineTitle,
            hasMultiLineTitle = hasMultiLineTitle,
            hasNavigationAction = hasNavigationAction,
            hasIconButton = hasIconButton,
            hasSingleLineTertiaryButton = hasSingleLineTertiaryButton,
            hasMultiLineTertiaryButton = hasMultiLineTertiaryButton,
            hasScrollBehavior = hasScrollBehavior,
            hasWindowInsets = hasWindowInsets
        )
    }
}
