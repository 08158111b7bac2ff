/*
 * Draws an animated diagonal gradient over a composable in place of its content, taking the
 * gradient colours from the current theme. `composed` gives each use site its own remembered
 * infinite transition. The transition drives the gradient's end point along the diagonal, and the
 * `show` flag picks between the gradient and normal drawing. The two previews render the same gray
 * box with the effect off and on.
 */
package com.meldalio.tworld.reusables.shimmers

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme

fun Modifier.shimmer(show: Boolean = true):Modifier = composed {

    val colorA1  = LocalTWTheme.current.currentColours.shimmer.brush

    val transition = rememberInfiniteTransition("shimmer_transition")
    // Each cycle runs 1,500 ms after a 100 ms delay, then restarts from 0. The value is read
    // during composition, so every frame recomposes and rebuilds the brush.
    val shimmerTranslateAnimation by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1048f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 100 *15,
                delayMillis = 100,
                easing = LinearEasing
            )
        ), label = "shimmer_anim"
    )

    // The end point is in pixels, e.g. (524, 524) at mid-cycle; past it, the default clamp tile
    // mode fills with the last colour.
    val brush = Brush.linearGradient(
        colors = colorA1,
        start = Offset(0f, 0f),
        end = Offset(shimmerTranslateAnimation,shimmerTranslateAnimation)
    )

    val backgroundModifier = this
        .drawWithContent {
            // While shimmering, the gradient is drawn instead of the content
            if(!show){
                drawContent()
            }else{
                drawRect(
                    brush = brush
                )
            }
        }

    backgroundModifier
}

@Preview
@Composable
fun ShimmerPreviewOff() {
    Box(modifier = Modifier
        .size(200.dp)
        .background(Color.Gray)
        .shimmer(false))
}

/**
 * The gray background sits outside `shimmer` in the chain, so it is still painted beneath the
 * gradient.
 */
@Preview
@Composable
fun ShimmerPreviewOn() {
    Box(modifier = Modifier
        .size(200.dp)
        .background(Color.Gray)
        .shimmer(true))
}
