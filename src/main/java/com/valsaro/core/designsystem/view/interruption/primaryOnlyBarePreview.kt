/*
 * Holds a receiver-free composable lambda that renders the PrimaryOnly preview variant.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable

internal val primaryOnlyBarePreview: @Composable () -> Unit = {
    SetupFullPageInterruptionPreview(PreviewVariant.PrimaryOnly)
}
