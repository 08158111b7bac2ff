/*
 * Renders PrimaryOnly through a plain no-receiver lambda, making the same call as
 * primaryOnlyBarePreview.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable

internal val primaryOnlyPreview: @Composable () -> Unit = {
    SetupFullPageInterruptionPreview(PreviewVariant.PrimaryOnly)
}
