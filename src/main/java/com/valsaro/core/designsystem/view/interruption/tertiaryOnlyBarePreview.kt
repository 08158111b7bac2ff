/*
 * Renders TertiaryOnly through a receiver-free lambda with every other argument at its default.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable

internal val tertiaryOnlyBarePreview: @Composable () -> Unit = {
    SetupFullPageInterruptionPreview(PreviewVariant.TertiaryOnly)
}
