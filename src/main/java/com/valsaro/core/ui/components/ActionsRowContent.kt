package com.valsaro.core.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

/**
 * Lays out the actions in a row aligned to the end and centered vertically.
 */
@Composable
private fun ActionsRowContent(actions: @Composable (RowScope.() -> Unit)) {
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
        content = actions
    )
}
