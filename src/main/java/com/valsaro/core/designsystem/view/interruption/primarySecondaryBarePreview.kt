/*
 * Renders PrimaryAndSecondary through a receiver-free lambda, with every other argument left at
 * its default.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable

internal val primarySecondaryBarePreview: @Composable () -> Unit = {
    SetupFullPageInterruptionPreview(PreviewVariant.PrimaryAndSecondary)
}
