/*
 * Draws a full-width linear progress bar in the theme's primary accent colour, optionally with a
 * fixed height in dp.
 */
package com.valsaro.feature.commerce.reusables

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

@Composable
fun TWProgressBarIndicator(modifier: Modifier = Modifier, progress: Float = 0f, height: Int? = null) {
    // A null height adds no height modifier, so the indicator keeps its default thickness; the 0f
    // default progress shows an empty bar.
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier
            .fillMaxWidth()
            .then(if (height != null) Modifier.height(height.dp) else Modifier),
        color = LocalTWTheme.current.currentColours().accent.primary
    )
}
