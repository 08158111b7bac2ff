/*
 * Renders PrimaryAndSecondary with the positional second argument set to true; other parameters
 * keep their defaults.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable

internal val primarySecondaryDismissibleBarePreview: @Composable () -> Unit = {
    SetupFullPageInterruptionPreview(PreviewVariant.PrimaryAndSecondary, true)
}
