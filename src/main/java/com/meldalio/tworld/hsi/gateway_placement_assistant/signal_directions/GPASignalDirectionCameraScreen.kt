/*
 * Draws the camera-overlay guidance for the signal direction from one
 * GPASignalDirectionScreenState. For any lottieArrowDirection except MATCH, it shows three things:
 * an instruction line picked by direction, a hint that animates in and out with
 * shouldShowTextNearSignalDirection, and a Lottie arrow rotated to point the same way. On MATCH it
 * replaces all of that with a title, a subtitle and a pulsing image. Every string arrives as a
 * parameter whose default is a LocalLanguageService lookup, so callers can pass literal text
 * instead.
 */
package com.meldalio.tworld.hsi.gateway_placement_assistant.signal_directions

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getMediumTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * The function extends ColumnScope so that the inner Column can take weight in the caller's
 * Column, which means it can only be called inside one. Each text default is resolved during
 * composition, and passing an explicit argument skips that lookup.
 */
@Composable
fun ColumnScope.GPASignalDirectionCameraScreen(
    state: GPASignalDirectionScreenState,
    moveUpText: String = LocalLanguageService.current.getFormattedString(R.string.hsi__gpa__dashboardMove_up),
    moveDownText: String = LocalLanguageService.current.getFormattedString(R.string.hsi__gpa__dashboardMove_down),
    moveRightText: String = LocalLanguageService.current.getFormattedString(R.string.hsi__gpa__dashboardMove_right),
    moveLeftText: String = LocalLanguageService.current.getFormattedString(R.string.hsi__gpa__dashboardMove_left),
    almostThereText: String = LocalLanguageService.current.getFormattedString(R.string.hsi__gpa__dashboardAlmost_there),
    matchedTitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi__gpa__dashboardSignal_direction_matched_title),
    matchedSubtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi__gpa__dashboardSignal_direction_matched_subtitle)
    ) {
    // weight(1f, fill = true) gives this column all the height the parent has left after its
    // unweighted children, and the content padding is then applied inside that area.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .weight(1f, fill = true)
            .padding(LocalTWValues.current.paddings.content),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only MATCH switches layouts; every other direction shares the instruction, hint and
        // arrow layout below.
        if (state.lottieArrowDirection != LottieArrowDirection.MATCH) {
            TWText(
                text = when (state.lottieArrowDirection) {
                    LottieArrowDirection.UP -> {
                        moveUpText
                    }

                    LottieArrowDirection.DOWN -> {
                        moveDownText
                    }

                    LottieArrowDirection.RIGHT -> {
                        moveRightText
                    }

                    else -> {
                        // Reached by every direction other than UP, DOWN and RIGHT, which here
                        // means LEFT, since MATCH was filtered out above.
                        moveLeftText
                    }
                },
                modifier = Modifier
                    .fillMaxWidth(),
                style = getSubtitleTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary,
                textAlign = TextAlign.Center
            )

            // A change in shouldShowTextNearSignalDirection animates the hint in or out instead of
            // swapping it abruptly.
            AnimatedVisibility(visible = state.shouldShowTextNearSignalDirection) {
                Column {
                    // The spacer sits inside the animated block, so a hidden hint leaves no empty
                    // gap under the instruction.
                    Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.content))
                    TWText(
                        text = almostThereText,
                        modifier = Modifier
                            .fillMaxWidth(),
                        style = getSubtitleTextStyle(),
                        color = LocalTWTheme.current.currentColours().text.hint,
                        textAlign = TextAlign.Center
                    )
                }
            }

            // The arrow animation points up; turn it towards the requested direction.
            val rotateModifier = when (state.lottieArrowDirection) {
                // Positive degrees rotate clockwise, so 90 turns the arrow right, 180 down and 270
                // left. UP, and any other value, keeps the plain Modifier.
                LottieArrowDirection.DOWN -> Modifier.rotate(180F)
                LottieArrowDirection.RIGHT -> Modifier.rotate(90F)
                LottieArrowDirection.LEFT -> Modifier.rotate(270F)
                else -> Modifier
            }
            // Modifier order matters: the arrow is laid out at 200dp, then rotated, then drawn at
            // 0.8 scale. It therefore looks about 160dp wide while still taking 200dp of layout.
            TWLottieAnimation(
                modifier = Modifier
                    .size(200.dp)
                    .then(rotateModifier)
                    .scale(0.8f),
                lottieFile = R.raw.hsi_gpa_arrow_directions_lottie,
                optionalImageContentScale = ContentScale.Fit,
                optionalAlignment = Alignment.Center
            )
        } else {
            // The transition exists only while the MATCH branch is composed, so the pulse starts
            // on a match and is dropped when the direction changes.
            val infiniteTransition = rememberInfiniteTransition(label = "infinite")
            // The scale runs from 1f to 1.2f over 1000 ms and then, with Reverse, back again, so
            // one full pulse takes 2000 ms.
            val scale by infiniteTransition.animateFloat(
                initialValue = 1f,
                targetValue = 1.2f,
                animationSpec = infiniteRepeatable(
                    animation = tween(1000),
                    repeatMode = RepeatMode.Reverse
                ),
                label = "signal_direction"
            )
            TWText(
                text = matchedTitleText,
                modifier = Modifier
                    .fillMaxWidth(),
                style = getHeadlineTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.content))
            TWText(
                text = matchedSubtitleText,
                modifier = Modifier
                    .fillMaxWidth(),
                style = getMediumTextStyle(),
                color = LocalTWTheme.current.currentColours().text.primary,
                textAlign = TextAlign.Center
            )
            // The text block and the image are separated by sectionSpacing, not by the content
            // padding.
            Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.sectionSpacing))
            // The scale is applied at draw time, so the pulse enlarges the image without shifting
            // the texts above it. A null contentDescription marks the image as decorative.
            Image(
                modifier = Modifier.scale(scale),
                painter = painterResource(id = R.drawable.tw_check_for_update_img),
                contentDescription = null
            )
        }
    }
}
