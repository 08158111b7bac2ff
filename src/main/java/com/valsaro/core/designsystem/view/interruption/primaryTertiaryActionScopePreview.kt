package com.valsaro.core.designsystem.view.interruption

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Positional true second argument, plus actionContentDescription by name; other arguments keep their defaults.
 */
internal val primaryTertiaryActionScopePreview: @Composable ColumnScope.() -> Unit = {
    SetupFullPageInterruptionPreview(PreviewVariant.PrimaryAndTertiary, true, actionContentDescription = "Complete Action")
}
