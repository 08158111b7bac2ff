/*
 * Renders PrimaryAndTertiary with true as the positional second argument and no description
 * arguments.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable

internal val primaryTertiaryDismissibleBarePreview: @Composable () -> Unit = {
    SetupFullPageInterruptionPreview(PreviewVariant.PrimaryAndTertiary, true)
}
