package com.valsaro.core.designsystem.view.interruption

import androidx.compose.runtime.Composable

/**
 * Warning preview without a receiver; warningText is passed by name.
 */
internal val primaryTertiaryWarningBarePreview: @Composable () -> Unit = {
    setupInterruptionPreview(PreviewVariant.PrimaryAndTertiary, warningText = "Custom Warning")
}
