/*
 * ColumnScope version of the PrimaryAndSecondary call with true as positional second argument; the
 * receiver is never used.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val primarySecondaryDismissibleScopePreview: @Composable ColumnScope.() -> Unit = {
    SetupFullPageInterruptionPreview(PreviewVariant.PrimaryAndSecondary, true)
}
