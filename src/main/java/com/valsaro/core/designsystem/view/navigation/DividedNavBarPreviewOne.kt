/*
 * Shows one top navigation bar with only the solid large title flag set, and no dividers.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

object DividedNavBarPreviewOne {

    @Composable
    operator fun ColumnScope.invoke() {
        SetupTMOTopNavigationBar(largeTitleSolid = true)
    }
}
