/*
 * Supplies a RowScope composable that emits nothing, for callers that require row content.
 */
package com.meldalio.tworld.connect.nbl.optIn

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal object ConnectFPSelectGroupRowScopeSlot {
    @Composable
    operator fun RowScope.invoke() {
        //Do nothing
        //empty slot
    }
}
