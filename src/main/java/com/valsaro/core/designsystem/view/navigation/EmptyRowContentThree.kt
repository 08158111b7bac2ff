/*
 * Gives a RowScope composable that emits nothing, for use as an empty row slot.
 */
package com.valsaro.core.designsystem.view.navigation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Empty row content.
 */
object EmptyRowContentThree {
    @Composable
    operator fun RowScope.invoke() {
    }
}
