package com.valsaro.core.designsystem.view.interruption

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Passes warningText by name, so the default arguments before it stay unchanged.
 */
internal val primaryTertiaryWarningScopePreview: @Composable ColumnScope.() -> Unit = {
    setupInterruptionPreview(PreviewVariant.PrimaryAndTertiary, warningText = "Custom Warning")
}
