/*
 * Holds a composable lambda that draws a single ToolsWidget inside a Box filled with the current
 * theme's surface colour.
 */
package com.meldalio.tworld.selfcare.ui.devicedetail.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.selfcareinterface.model.local.ToolsStatus

val toolsWidgetLambda: @Composable () -> Unit = {
    Box(
        modifier = Modifier.background(LocalTWTheme.current.currentColours.background.surface, RectangleShape)
    ) {
        // All seven positional ToolsStatus arguments are true, so every flag is set. The trailing
        // empty lambda is a callback that does nothing.
        ToolsWidget(ToolsStatus(true, true, true, true, true, true, true)) {}
    }
}
