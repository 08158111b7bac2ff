/*
 * Renders PrimaryAndSecondary as a ColumnScope extension lambda; the receiver is unused and only
 * decides where it fits.
 */
package com.valsaro.core.designsystem.view.interruption

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

internal val primarySecondaryScopePreview: @Composable ColumnScope.() -> Unit = {
    SetupFullPageInterruptionPreview(PreviewVariant.PrimaryAndSecondary)
}
