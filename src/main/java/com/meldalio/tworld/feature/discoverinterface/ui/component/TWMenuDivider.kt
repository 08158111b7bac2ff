/*
 * Draws a horizontal divider, one dp thick, in the theme's light gray color.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valsaro.core.ui.theme.lightGray

/**
 * Takes no parameters, so every call site gets identical styling, and any change here alters all
 * of them.
 */
@Composable
fun TWMenuDivider() {
    // Spans the full width.
    Divider(
        modifier = Modifier.fillMaxWidth(),
        thickness = 1.dp,
        color = lightGray
    )
}
