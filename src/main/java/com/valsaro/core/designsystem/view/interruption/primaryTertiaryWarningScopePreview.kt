package com.valsaro.core.designsystem.view.interruption

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Passes contentDescription by name, so the default arguments before it stay unchanged.
 */
internal val primaryTertiaryWarningScopePreview: @Composable ColumnScope.() -> Unit = {
    SetupFullPageInterruptionPreview(PreviewVariant.PrimaryAndTertiary, contentDescription = "Custom Warning")
}
