package com.meldalio.tworld.hsi.more.restart_gateway.inprogress

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.bodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Composable function for the HSI Restart Gateway In Progress screen.
 *
 * This function displays the screen while the HSI Gateway is restarting.
 * The screen includes a loading indicator, a timer showing the remaining time,
 * and illustrations and texts to inform the user.
 *
 * @param state The current state of the screen, containing information such as
 *              the remaining time and the loading indicator.
 * @param onEvent A callback function to emit events based on user interactions or other events.
 */
@Composable
fun HSIRestartGatewayInProgressScreen(
    state: HSIRestartGatewayInProgressState,
    onEvent: (HSIRestartGatewayInProgressEvents) -> Unit,
) {
    // Paddings and literals are read from the composition locals, so spacing follows the active
    // theme values and not fixed dp values.
    val paddings = LocalTWValues.current.paddings
    val literals = LocalTWValues.current.literals
    val languageService = LocalLanguageService.current
    // All colours come from the current theme, so backgrounds and text follow the active palette.
    val colours = LocalTWTheme.current.currentColours
    Column(
        modifier = Modifier
            .background(colours.screenBackground.surfaceColor) // Setting background color
            .padding(vertical = paddings.large), // Adding vertical padding
        verticalArrangement = Arrangement.Top, // Arranging elements from the top
        horizontalAlignment = Alignment.Start, // Aligning elements to the start
    ) {
        // The outer Column adds only vertical padding. This one adds the horizontal padding and
        // the larger vertical padding around all content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = paddings.large, vertical = paddings.xLarge), // Padding for the content
            verticalArrangement = Arrangement.Top, // Arranging elements from the top
            horizontalAlignment = Alignment.Start, // Aligning elements to the start
        ) {
            // Displaying the header text
            TMText(
                text = languageService.getFormattedString(R.string.revised_router_reboot_loading_header),
                modifier = Modifier
                    .padding(vertical = literals.spacingTiny) // Padding for the text
                    .semanticModifier("hsi_restart_gateway_header_2"), // Semantic tagging
                style = bodyTextStyle, // Applying text style
            )
            // Separates the header text from the illustration.
            Spacer(modifier = Modifier.height(paddings.large)) // Spacer for separation
            // Displaying the loading router illustration
            TWIllustration(
                state.loadingRouterIllustration,
                modifier = Modifier
                    .fillMaxWidth() // Filling the maximum width
                    .align(Alignment.CenterHorizontally) // Centering the illustration
                    .semanticModifier("hsi_restart_gateway_image_2"), // Semantic tagging
            )
            // Reserves a gap before the indicator. The gap is kept even when loaderTimer is null
            // and no indicator is drawn.
            Spacer(modifier = Modifier.height(paddings.xLarge)) // Spacer for separation
            // When loaderTimer is null no indicator is composed, so this screen never emits
            // OnTimerFinished.
            state.loaderTimer?.let {
                // The value after toInt is the tween duration in milliseconds for one run from 0
                // to full.
                MyIndicator(
                    it.toInt(),
                    onEvent = onEvent,
                ) // Progress indicator with timer
            }
            // Separates the indicator, or the empty gap when there is none, from the description
            // text.
            Spacer(modifier = Modifier.height(paddings.large)) // Spacer for separation
            // Displaying the description text
            TMText(
                text = languageService.getFormattedString(R.string.revised_router_reboot_loading_text),
                modifier = Modifier
                    .padding(vertical = literals.spacingTiny)
                    .semanticModifier("hsi_restart_gateway_description_2"), // Semantic tagging
                style = overlineTextStyle, // Applying text style
            )
            // Inside a Column only the height sets the gap. The width does not affect vertical
            // spacing.
            Spacer(modifier = Modifier.width(literals.spacingTiny).height(literals.m)) // Spacer for separation
            // In a Column this child is measured against the height left after the siblings above.
            // Arrangement.Bottom then pushes the remaining-time box to the bottom of that leftover
            // space, not straight after the description.
            Column(
                modifier = Modifier.fillMaxSize(), // Filling the remaining space
                verticalArrangement = Arrangement.Bottom, // Arranging elements from the bottom
                horizontalAlignment = Alignment.Start, // Aligning elements to the start
            ) {
                // Displaying the remaining time inside a box
                Box(
                    modifier = Modifier
                        .padding(bottom = paddings.xLarge) // Adding bottom padding
                        .wrapContentSize() // Wrapping the content size
                        .background(colours.screenBackground.backgroundColor) // Setting background color
                        .border(
                            literals.borderWidth,
                            colours.screenBackground.backgroundColor,
                            shape = RoundedCornerShape(literals.cornerRadius),
                        ), // Adding border
                    contentAlignment = Alignment.Center, // Centering content within the box
                ) {
                    // Displaying the remaining time
                    TMText(
                        text = state.remainingTime, // Remaining time text
                        modifier = Modifier
                            .padding(
                                horizontal = LocalTWValues.current.buttons.horizontalPadding,
                                vertical = LocalTWValues.current.buttons.verticalPadding,
                            ) // Padding inside the box
                            .semanticModifier("hsi_restart_gateway_primary_button_2"), // Semantic tagging
                        style = overlineTextStyle, // Applying text style
                        color = colours.text.primary, // Setting text color
                    )
                }
            }
        }
    }
}

/**
 * A composable function that displays a progress indicator with animation.
 *
 * This function shows a linear progress indicator that animates over a specified duration.
 * When the animation finishes, it invokes a callback to handle further actions.
 *
 * @param loaderTime The duration in milliseconds for the progress animation.
 * @param onEvent A lambda function that will be called with an event when the timer finishes.
 */
@Composable
fun MyIndicator(loaderTime: Int, onEvent: (HSIRestartGatewayInProgressEvents) -> Unit) {
    val colours = LocalTWTheme.current.currentColours
    // These literals only supply the corner radius used to clip the progress bar.
    val linearColours = LocalTWValues.current.literals
    // State to track the progress of the indicator
    val progress = remember { mutableFloatStateOf(0f) }

    // Animating the progress value
    val animatedProgress by animateFloatAsState(
        targetValue = progress.floatValue,
        // Set the target value
        animationSpec = tween(durationMillis = loaderTime, easing = LinearEasing),
        // Animation duration in milliseconds
        label = "progress",
        finishedListener = {
            onEvent(HSIRestartGatewayInProgressEvents.OnTimerFinished)
        }, // Called when animation finishes
    )

    // Launching the effect to start the animation when the composable is first composed
    LaunchedEffect(Unit) {
        // The Unit key means this runs once each time MyIndicator enters composition. Moving the
        // target from 0 to 1 starts the linear tween. Recompositions with a different loaderTime
        // do not restart it. If the indicator leaves composition and returns, progress is
        // remembered afresh at 0 and the run starts over.
        progress.floatValue = 1f // Set the progress value to 1
    }

    // Displaying the linear progress indicator
    LinearProgressIndicator(
        progress = animatedProgress, // Current progress value
        modifier = Modifier
            .fillMaxWidth() // Fill the maximum width
            .clip(RoundedCornerShape(linearColours.spacingTiny)) // Clipping the shape
            .semanticModifier("hsi_restart_gateway_loader"), // Apply semantic modifier for accessibility
        color = colours.primary.baseColor, // Color of the progress indicator
        trackColor = Color.Transparent, // Set the track color to transparent
    )
}
