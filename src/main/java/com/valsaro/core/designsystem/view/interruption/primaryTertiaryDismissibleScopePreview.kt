package com.valsaro.core.designsystem.view.interruption

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Primary-and-tertiary variant with the positional true second argument and no contentDescription.
 */
internal val primaryTertiaryDismissibleScopePreview: @Composable ColumnScope.() -> Unit = {
    SetupFullPageInterruptionPreview(PreviewVariant.PrimaryAndTertiary, true)
}
