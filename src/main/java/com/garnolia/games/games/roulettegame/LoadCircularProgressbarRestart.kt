/*
 * Composable wrapper that forwards the wheel-image-loaded flag to loadCircularProgressbar.
 */
package com.garnolia.games.games.roulettegame

import androidx.compose.runtime.Composable

@Composable
internal fun LoadCircularProgressbarRestart(isWheelImageLoaded: Boolean) {
    loadCircularProgressbar(isWheelImageLoaded)
}
