/*
 * Wraps a status badge's modifier, enabled flag, label and optional color so that invoking it
 * during composition draws CommerceStatusBadge with exactly those values.
 */
package com.valsaro.commerce.presentation.components.radiobutton

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

private class CommerceStatusBadgeContent(
    private val modifier: Modifier,
    private val rootEnabled: Boolean,
    private val statusLabel: String,
    private val color: Color?,
) {
    @Composable
    operator fun invoke() {
        CommerceStatusBadge(
            modifier = modifier,
            rootEnabled = rootEnabled,
            statusLabel = statusLabel,
            color = color,
        )
    }
}
