/*
 * Renders TertiaryOnly as a ColumnScope extension lambda; the receiver is never used and only
 * decides which slots accept it.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val tertiaryOnlyScopePreview: @Composable ColumnScope.() -> Unit = {
    SetupFullPageInterruptionPreview(PreviewVariant.TertiaryOnly)
}
