package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable

/**
 * Warning preview without a receiver; contentDescription is passed by name.
 */
internal val primaryTertiaryWarningBarePreview: @Composable () -> Unit = {
    SetupFullPageInterruptionPreview(PreviewVariant.PrimaryAndTertiary, contentDescription = "Custom Warning")
}
