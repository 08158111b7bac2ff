/*
 * Shows the overlay over a screen-filling black background, so the white fade stands out against a
 * dark backdrop.
 */
package com.meldalio.tworld.reusables.overlay

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun TWOverlayPreview() {
    Box(
        modifier = Modifier
            .fillMaxSize(1f)
            .background(color = Color.Black),
        contentAlignment = Alignment.TopStart
    ) {
        // Sizes itself to full width and the literal height, so it covers only the top strip.
        TWOverlay()
    }
}
