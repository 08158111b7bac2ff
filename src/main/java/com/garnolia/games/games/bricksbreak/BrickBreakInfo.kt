/*
 * Groups two optional Lottie animation specs, the brick width and height, and an optional Paint
 * into one value.
 */
package com.garnolia.games.games.bricksbreak

import android.graphics.Paint
import com.airbnb.lottie.compose.LottieCompositionSpec

data class BrickBreakInfo(
    val brickIntroAnimation: LottieCompositionSpec?,
    val gameIntroAnimation: LottieCompositionSpec?,
    val brickWidth: Int,
    val brickHeight: Int,
    val paint: Paint?,
)
