/*
 * Draws two animated progress indicators with Compose: a circular ring and a horizontal bar. Each
 * keeps a remembered float state that starts at 0. A launched effect sets that state to the given
 * progress, and animateFloatAsState tweens toward it over 1000 ms, so the indicator fills from
 * empty when it first appears. The animated value, treated as a fraction, scales either the sweep
 * angle of an arc or the width of a rounded rectangle.
 */
package com.valsaro.prospectexperience.presentation.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

import com.meldalio.tworld.reusables.appearance.values.LocalTWValues

@Composable
fun TWCircularProgress(
    modifier: Modifier = Modifier,
    progress: Float,
    progressColor: Color,
    trackColor: Color,
    strokeWidth: Float = 60f
) {

    val progressNumber = remember { mutableFloatStateOf(0f) }
    // Reading progressNumber here makes that state the animation target, so when the effect below
    // writes it, the tween runs from the current animated value to the new one.
    val animatedProgress by animateFloatAsState(
        targetValue = progressNumber.value,
        animationSpec = tween(durationMillis = 1000),
        label = "ProgressBarAnimation"
    )
    // Keyed on Unit, this runs once each time the composable enters composition; the state change
    // after the first frame is what makes the indicator animate up from 0 rather than appear
    // already filled.
    LaunchedEffect(Unit) {
        progressNumber.value = progress
    }


    Canvas(
        modifier = modifier
    ) {
        // Track
        drawArc(
            color = trackColor,
            startAngle = 0f,
            sweepAngle = 360f,
            useCenter = false,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
            size = size
        )
        // Progress
        val progressAngle = 360 * animatedProgress

        // Starting at -90 degrees puts the arc's origin at the top, and the sweep grows clockwise,
        // e.g. progress 0.25 gives 90 degrees, ending at the right.
        drawArc(
            color = progressColor,
            startAngle = -90f,
            sweepAngle = progressAngle,
            useCenter = false,
            style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
            size = size
        )
    }
}

@Composable
fun TWLinearProgress(
    modifier: Modifier = Modifier,
    progress: Float,
    progressColor: Color,
    trackColor: Color,
    cornerRadius: Dp = LocalTWValues.current.cards.cornerRadius
) {

    val progressNumber = remember { mutableFloatStateOf(0f) }
    val animatedProgress by animateFloatAsState(
        targetValue = progressNumber.value,
        animationSpec = tween(durationMillis = 1000),
        label = "ProgressBarAnimation"
    )
    LaunchedEffect(Unit) {
        progressNumber.value = progress
    }
    Box(
        modifier = modifier
            .background(
                color = trackColor,
                shape = RoundedCornerShape(cornerRadius)
            )
    ) {
        Canvas(modifier = Modifier.fillMaxSize(1f)) {
            // Example: a 300 px wide canvas and an animated value of 0.4 give a 120 px bar, drawn
            // from the left edge over the track background.
            val progressWidth = size.width * animatedProgress
            drawRoundRect(
                color = progressColor,
                size = Size(width = progressWidth, height = size.height),
                cornerRadius = CornerRadius(cornerRadius.toPx(), cornerRadius.toPx())
            )
        }

    }

}
