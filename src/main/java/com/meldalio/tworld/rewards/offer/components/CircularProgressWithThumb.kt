/*
 * Draws a circular countdown: a ring split into an elapsed arc and a remaining arc, with the timer
 * text centred inside it, a "time up" label when flagged, and one status message underneath. The
 * caller owns all timing state and passes it in as MutableState values. Reading those values
 * during composition makes the view recompose when they change. The timer string is also parsed
 * into a spoken description for accessibility. The message under the ring is picked by the integer
 * in hasNotPressedStart.
 */
package com.meldalio.tworld.rewards.offer.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import com.meldalio.tworld.feature.discoverinterface.ui.component.TWTextView
import com.meldalio.tworld.rewards.R
import com.meldalio.tworld.rewards.offer.OfferStates
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.theme.TMOTheme
import com.valsaro.core.model.common.enums.ViewAlign
import com.valsaro.core.model.common.style.TextStyle
import com.valsaro.core.model.common.text.Text
import com.valsaro.core.model.models.redemption.Module
import com.valsaro.core.ui.theme.currentDimensions
import timber.log.Timber

/**
 * progress is used as a fraction of a full turn, so 0.25 means a quarter ring. timerTime,
 * timeUpText and hasNotPressedStart are only read here. isEnable is also written, but only ever
 * set to false, and only when the offer state matches the redeemed state.
 */
@Composable
fun CircularProgressWithThumb(
    progress: Float,
    totalTime: Long,
    timerTime: MutableState<String>,
    timeUpText: MutableState<Boolean>,
    offerStates: String?,
    isEnable: MutableState<Boolean>,
    modifier: Modifier = Modifier,
    color: Color,
    backgroundColor: Color,
    strokeWidth: Dp = ProgressIndicatorDefaults.StrokeWidth,
    thumbSize: Dp? = null,
    circleSize: Dp,
    onClick: (() -> Unit)? = null,
    leftOverTime: Long,
    hasNotPressedStart: MutableState<Int>,
    locale: String,
    componentData: Module,
    languageService: LanguageService?
) {
    // The dp stroke width is converted to pixels with the current density, because both the arc
    // inset and the stroke style on the Canvas need pixel units.
    val stroke = with(LocalDensity.current) {
        Stroke(
            width = strokeWidth.toPx(),
        )
    }

    val isDarkTheme: Boolean = isSystemInDarkTheme()

    // The outer column centres the ring and the status message, with top and bottom padding taken
    // from the theme dimensions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = currentDimensions().contentPadding,
                bottom = currentDimensions().contentPadding),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Reads the "minutes:seconds" timer text out as words for accessibility
        val semanticsModifier = Modifier
            .semantics(mergeDescendants = false) {
                run {
                    // The timer text is split on colons, so "1:05" gives the parts ["1", "05"].
                    val uriStr: List<String> = timerTime.value.split(":")
                    val builder = StringBuilder()
                    try {
                        // A description is built only when there are fewer than three parts. A
                        // value such as "1:02:03" leaves the description empty.
                        if (uriStr.size < 3) {
                            for (i in 0..uriStr.size) {
                                if (i == 0) {
                                    // Values below 2, such as "0" and "1", take the singular word.
                                    // Tracing "1:05" gives "1 minute 05 seconds".
                                    if (uriStr[i].toInt() < 2) {
                                        builder.append(uriStr[i] + " minute ")
                                    } else {
                                        builder.append(uriStr[i] + " minutes ")
                                    }

                                } else if (i == 1) {
                                    // Zero seconds are skipped, so "3:00" is read as "3 minutes ".
                                    if (uriStr[i].toInt() > 0) {
                                        builder.append(uriStr[i] + " seconds")
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A parsing failure is logged, and the description keeps whatever text was
                        // built before the failure.
                        Timber.e(e)
                    }
                    // The assembled text becomes the node's content description, replacing the
                    // literal "1:05" for screen readers.
                    contentDescription = builder.toString()
                }
            }

        // focusable lets accessibility focus land on the ring and read its description. The click
        // handler is attached only when onClick is non-null, and otherwise a plain Modifier is
        // chained.
        Box(modifier = semanticsModifier
            .focusable()
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
            contentAlignment = Alignment.TopStart){


            Canvas(modifier = modifier.size(circleSize)) {
                // For example, progress 0.25 gives a sweep of 90 degrees.
                val sweep = progress * 360f
                // The arc is inset by half the stroke width so the stroke stays inside the canvas.
                // A 200px canvas with a 10px stroke gives an inset of 5 and an arc square of
                // 190px.
                val diameterOffset = stroke.width / 2
                val arcDimen = size.width - 2 * diameterOffset
                // Remaining part of the ring
                drawArc(
                    color = backgroundColor,
                    startAngle = 270f,
                    sweepAngle = (1 - progress) * 360,
                    useCenter = false,
                    topLeft = Offset(diameterOffset, diameterOffset),
                    size = Size(arcDimen, arcDimen),
                    style = stroke
                )
                // Elapsed part, drawn counter-clockwise from the top
                drawArc(
                    color = color,
                    startAngle = 270f,
                    sweepAngle = -sweep,
                    useCenter = false,
                    topLeft = Offset(diameterOffset, diameterOffset),
                    size = Size(arcDimen, arcDimen),
                    style = stroke
                )
            }

            // The timer text and the optional label are stacked over the centre of the ring.
            Column(
                modifier = Modifier
                    .align(Alignment.Center),


                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The same semantics modifier is reused on the timer text, so that text node
                // carries the spoken description too.
                semanticsModifier
                    .padding(top = currentDimensions().textVerticalPadding)
                    .let {
                        TWTextView(
                            textModel = Text(
                                value = timerTime.value
                            ),
                            textStyle = TMOTheme.typeScheme.tatumDisplayRegular36,
                            textColor = TMOTheme.colorScheme.text.primary,
                            modifier = it
                        )
                    }

                // The label appears only while timeUpText is true, and it is removed on the next
                // recomposition after the flag clears.
                if (timeUpText.value) {
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(vertical = currentDimensions().textVerticalPadding)
                        .let {
                            // The label text is looked up through languageService, which may be
                            // null here.
                            TWTextView(
                                textModel = Text(
                                    value = languageService.getFormattedString(R.string.time_up),
                                ),
                                textStyle = TMOTheme.typeScheme.tatumBodyRegular16,
                                textColor = TMOTheme.colorScheme.text.primary,
                                modifier = it,
                            )
                        }
                }
            }
        }

        // This assignment happens during composition on every pass where the state matches the
        // redeemed state. Nothing in this function sets isEnable back to true.
        if (offerStates == OfferStates.REDEEMED.state) {
            isEnable.value = false
        }
        // The value chooses one message below the ring: 0 shows the start prompt, 1 shows the
        // module body, and 2 shows the paused message. Any other value shows no message.
        when (hasNotPressedStart.value) {
            0 ->
            {
                // Each message shares the same full-size padded modifier and is centre-aligned
                // through its TextStyle.
                Modifier
                    .fillMaxSize()
                    .padding(
                horizontal = currentDimensions().textHorizontalPadding,
                vertical = currentDimensions().textVerticalPadding
           ).let{ TWTextView(
                    textModel = Text(
                        value = languageService.getFormattedString(R.string.expiration_timer_start),
                        textStyle = TextStyle(align = ViewAlign.CENTER.value),
                    ),
                    textStyle = TMOTheme.typeScheme.tatumBodyRegular16,
                    textColor = TMOTheme.colorScheme.text.primary,
                    modifier = it,) }
            }
            1 -> {
                // The text comes straight from componentData.body, not from localized resources.
                Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = currentDimensions().textHorizontalPadding,
                        vertical = currentDimensions().textVerticalPadding
                    ).let{
                    TWTextView(
                        textModel = Text(
                            value = componentData.body.value,
                            textStyle = TextStyle(
                                align = ViewAlign.CENTER.value,
                            )
                        ),
                        textStyle = TMOTheme.typeScheme.tatumBodyRegular16,
                        textColor = TMOTheme.colorScheme.text.primary,
                        modifier = it,
                    ) }
            }
            2 -> {
                // This branch is the same as the start prompt except for the paused string
                // resource.
                Modifier
                    .fillMaxSize()
                    .padding(
                        horizontal = currentDimensions().textHorizontalPadding,
                        vertical = currentDimensions().textVerticalPadding
                    ).let{
                    TWTextView(
                        textModel = Text(
                            value = languageService.getFormattedString(R.string.expiration_timer_paused),
                            textStyle = TextStyle(
                                align = ViewAlign.CENTER.value,
                            )
                        ),
                        textStyle = TMOTheme.typeScheme.tatumBodyRegular16,
                        textColor = TMOTheme.colorScheme.text.primary,
                        modifier = it,
                    ) }
            }
        }
    }
}
