/*
 * Provides Compose loading indicators: two looping Lottie animations loaded from raw resources, a
 * determinate and an indeterminate arc spinner drawn on a Canvas, and a thin wrapper over
 * Material3's CircularProgressIndicator. Both arc spinners convert the stroke width from dp to
 * pixels with the current density, size their canvas with DefaultIndicatorSize, and pass their
 * angles to drawProgressArc, which insets the arc so the stroke stays inside the canvas. The
 * indeterminate spinner builds its arc from four values on one infinite transition, all tied to a
 * 1332 ms cycle.
 */
package com.valsaro.prospectexperience.presentation.components

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.VectorConverter
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateValue
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valsaro.core.designsystem.theme.TMOThemeMagenta
import com.valsaro.prospectexperience.R
import kotlin.math.abs
import kotlin.math.max

/**
 * Easing for the keyframes that grow and shrink the indeterminate arc.
 */
private val ProgressEasing = CubicBezierEasing(0.4f, 0f, 0.2f, 1f)
private val DefaultIndicatorSize = 40.dp

@Composable
fun TmoHangTightProgressIndicator(modifier: Modifier = Modifier, size: Dp = 300.dp) {
    // The composition loads asynchronously, so the animation shows nothing until the raw resource
    // has been parsed.
    val hangTightAnimationComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.products_loading_hang_tight),
    )

    LottieAnimation(
        composition = hangTightAnimationComposition,
        modifier = modifier
            .size(size)
            .semantics(mergeDescendants = false) {
                // Gives accessibility services a fixed label, since the animation itself carries
                // no text.
                contentDescription = "loading"
            },
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.Fit,
    )
}

@Composable
fun TmoLogoProgressIndicator(
    modifier: Modifier = Modifier,
    onMagentaTheme: Boolean = true,
    size: Dp = 150.dp,
) {
    // The transparent-background animation is picked when the indicator sits on the magenta theme;
    // otherwise the variant with its own magenta background is used.
    val lottieRawRes = if (onMagentaTheme) {
        R.raw.tmo_logo_transparent_background
    } else {
        R.raw.tmo_logo_magenta_background
    }

    val logoInitAnimationComposition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(lottieRawRes),
    )

    LottieAnimation(
        composition = logoInitAnimationComposition,
        modifier = modifier
            .size(size)
            .semantics(mergeDescendants = false) {
                contentDescription = "loading"
            },
        iterations = LottieConstants.IterateForever,
        contentScale = ContentScale.Fit,
    )
}

@Composable
fun RoundedCircularProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    strokeWidth: Dp = 4.dp,
    strokeCap: StrokeCap = StrokeCap.Round
) {
    // Converting with the current density keeps the stroke at strokeWidth on every screen.
    val stroke = with(LocalDensity.current) {
        Stroke(width = strokeWidth.toPx(), cap = strokeCap)
    }
    Canvas(
        modifier
            .progressSemantics(progress)
            .size(DefaultIndicatorSize),
    ) {
        // Start at 12 O'Clock
        val startAngle = 270f
        // Progress maps linearly to degrees, so 0.25f sweeps 90 degrees clockwise from the top;
        // values outside 0..1 are not clamped here.
        val sweep = progress * 360f
        drawProgressArc(startAngle, sweep, color, stroke)
    }
}

@Composable
fun RoundedCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    strokeWidth: Dp = 4.dp,
    strokeCap: StrokeCap = StrokeCap.Round
) {
    val stroke = with(LocalDensity.current) {
        Stroke(width = strokeWidth.toPx(), cap = strokeCap)
    }
    // Sharing one transition keeps the four animated values in phase.
    val infiniteTransition = rememberInfiniteTransition("")
    // Steps through the integers 0 to 5 over five cycles (6660 ms), so each integer lasts about
    // one 1332 ms cycle.
    val currentRotation by infiniteTransition.animateValue(
        initialValue = 0,
        targetValue = 5,
        typeConverter = Int.VectorConverter,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = (1332 * 5),
                easing = LinearEasing,
            ),
        ),
        label = "",
    )
    // Steady spin added on top of the stepped offset, 0 to 286 degrees per cycle.
    val baseRotationAngle by infiniteTransition.animateFloat(
        initialValue = 0F,
        targetValue = 286F,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 1332,
                easing = LinearEasing,
            ),
        ),
        label = "",
    )
    // The leading edge eases from 0 to 290 in the first 666 ms, then holds at 290 for the rest of
    // the cycle.
    val endAngle by infiniteTransition.animateFloat(
        initialValue = 0F,
        targetValue = 290F,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1332
                0F at 0 using ProgressEasing
                290F at 1332 / 2
            },
        ),
        label = "",
    )
    // The trailing edge holds at 0 for the first 666 ms, then eases to 290, so the arc grows in
    // the first half of each cycle and shrinks in the second.
    val startAngle by infiniteTransition.animateFloat(
        initialValue = 0F,
        targetValue = 290F,
        animationSpec = infiniteRepeatable(
            animation = keyframes {
                durationMillis = 1332
                0F at 1332 / 2 using ProgressEasing
                290F at durationMillis
            },
        ),
        label = "",
    )

    Canvas(
        modifier
            .progressSemantics()
            .size(DefaultIndicatorSize),
    ) {
        // Each step adds 216 degrees mod 360, so steps 0 to 4 start the arc at 0, 216, 72, 288 and
        // 144 degrees, and each cycle begins somewhere new.
        val currentRotationAngleOffset = currentRotation * 216f % 360f
        val currentRotationAngleBase = -90f
        // Length of arc is calculated by using radius of the arc (which we get from constraining
        // the size minus the stroke width) and angle of the arc
        val currentSweep = abs(endAngle - startAngle)
        // The -90 shifts angle 0 from three o'clock to twelve o'clock.
        val currentRotationAngle = baseRotationAngle + (currentRotationAngleOffset + currentRotationAngleBase)

        val currentStartAngle = startAngle + currentRotationAngle
        drawProgressArc(
            // Offset by half the stroke width in degrees, as the end caps are centered
            startAngle = strokeWidth / (DefaultIndicatorSize / 2) * 57.29578f / 2f + currentStartAngle,
            sweep = max(currentSweep, 0.1f), // Draw a minimum arc
            color = color,
            stroke = stroke,
        )
    }
}

@Composable
fun TmoCircularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
) {
    // Only the modifier and color are passed on; every other setting keeps Material3's default.
    CircularProgressIndicator(
        modifier = modifier,
        color = color,
    )
}

private fun DrawScope.drawProgressArc(
    startAngle: Float,
    sweep: Float,
    color: Color,
    stroke: Stroke
) {
    // Half the stroke width, used both as the inset and to shrink the diameter.
    val strokeCenterOffset = stroke.width / 2
    // The height is ignored, so the canvas is assumed to be square. For example, a 40 px canvas
    // with a 4 px stroke gives a 36 px arc at (2, 2), whose outer edge reaches exactly 40.
    val arcDimen = size.width - 2 * strokeCenterOffset
    drawArc(
        color = color,
        startAngle = startAngle,
        sweepAngle = sweep,
        useCenter = false,
        // Offset by 1/2 stroke, as arcs are drawn from center of pixel, so will draw over
        // the parent size if not inset by 1/2 stroke width
        topLeft = Offset(strokeCenterOffset, strokeCenterOffset),
        size = Size(arcDimen, arcDimen),
        style = stroke,
    )
}

@Preview
@Composable
private fun ProgressIndicatorPreview() {
    // The preview places both spinners in a column under the magenta theme, with the determinate
    // arc half filled.
    TMOThemeMagenta {
        Column {
            TmoCircularProgressIndicator()
            RoundedCircularProgressIndicator(progress = 0.5f)
        }
    }
}
