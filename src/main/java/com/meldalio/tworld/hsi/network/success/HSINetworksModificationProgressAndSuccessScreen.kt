/*
 * Draws the progress-then-success screen for a network change from a caller-owned state object and
 * sends the only user action, the done click, back through onEvent. The flag isResetButtonEnabled
 * picks the phase. While it is false, the screen shows a static illustration, a linear bar that
 * fills once over the timer length, and a disabled button labelled with the remaining time. Once
 * it is true, it shows a Lottie animation and an enabled done button instead. isLoading swaps the
 * button for a spinner in either phase.
 */
package com.meldalio.tworld.hsi.network.success

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.progress.TWCircularProgressIndicator
import com.meldalio.tworld.reusables.scaffold.TWScaffold
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Stateless apart from scroll position: every visible value comes from state, so the caller must
 * recompose with new state to move from progress to success.
 */
@Composable
fun HSINetworksModificationProgressAndSuccessScreen(
    state: HSINetworksModificationProgressAndSuccessScreenState,
    onEvent: (HSINetworksModificationProgressAndSuccessEvent) -> Unit
) {
    TWScaffold(
        modifier = Modifier.fillMaxSize(),
        containerColor = LocalTWTheme.current.currentColours.screenBackground.backgroundColor,
    ) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(LocalTWTheme.current.currentColours.screenBackground.backgroundColor)
                .padding(LocalTWValues.current.paddings.large)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(LocalTWValues.current.paddings.large))

            // The same flag that enables the button also marks the success phase, so the
            // animation, the bar and the button label all switch together when it flips.
            if (state.isResetButtonEnabled) {
                TWLottieAnimation(
                    modifier = Modifier.size(LocalTWValues.current.literals.illustrationSize).align(Alignment.CenterHorizontally),
                    lottieFile = state.lottieIllustrationForSuccess
                )
            } else {
                TWIllustration(
                    illustration = state.illustrationWhileProgress,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.xLarge))

            if (!state.isResetButtonEnabled) {
                // Multiplies timer by 1000 because the indicator passes it straight to a tween as
                // milliseconds. For example, a timer of 30 gives a 30000 ms fill. The bar is only
                // in the composition during progress, so it disappears rather than stopping when
                // success arrives.
                MyIndicator(onEvent, state.timer * 1000)
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            }

            TMText(
                state.screenTitle,
                modifier = Modifier.fillMaxWidth(),
                style = subtitleTextStyle,
                color = LocalTWTheme.current.currentColours.text.primary
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.large))
            TMText(
                text = state.screenSubtitle,
                modifier = Modifier.fillMaxWidth(),
                style = overlineTextStyle,
                color = LocalTWTheme.current.currentColours.text.primary
            )

            Spacer(modifier = Modifier.weight(1f))
            if (state.isLoading) {
                TWCircularProgressIndicator()
            } else {
                // A disabled button doubles as the countdown display, showing the caller's
                // remainingTime text. This screen does not compute that text from timer.
                val buttonText = if (state.isResetButtonEnabled) {
                    LocalLanguageService.current.getFormattedString(R.string.done)
                } else {
                    state.remainingTime
                }
                // Clicks are only possible while enabled, so DoneClicked is sent only in the
                // success phase and never while isLoading shows the spinner.
                TWPrimaryButton(
                    text = buttonText,
                    enabled = state.isResetButtonEnabled,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = {
                        onEvent(HSINetworksModificationProgressAndSuccessEvent.DoneClicked)
                    })
            }

            Spacer(Modifier.height(LocalTWValues.current.paddings.default))
        }
    }
}

/**
 * Fills a bar from 0 to 1 at a constant rate over loaderTime milliseconds, starting when it first
 * enters the composition.
 */
@Composable
fun MyIndicator(
    onEvent: (HSINetworksModificationProgressAndSuccessEvent) -> Unit,
    loaderTime: Int
) {
    // Holds the target, not the shown value. The target jumps to 1 and the animation below moves
    // the bar there. Because remember has no key, a later change of loaderTime keeps the same
    // target and does not restart the fill.
    val progress = remember { mutableFloatStateOf(0f) }

    // Animates toward the target with linear easing, so the bar's fraction tracks elapsed time.
    // For example, with 30000 ms, the bar is half full after 15000 ms.
    val progressAnimation by animateFloatAsState(
        targetValue = progress.floatValue,
        animationSpec = tween(durationMillis = loaderTime, easing = LinearEasing),
        finishedListener = {}
    )

    // Start animating towards full progress on first composition
    LaunchedEffect(Unit) {
        // Set inside a keyed-on-Unit effect so the jump happens once, after the first frame has
        // drawn the bar at 0. Setting it at declaration would start at 1 with nothing to animate.
        progress.floatValue = 1f
    }

    // A transparent track shows only the filled part against the screen background.
    LinearProgressIndicator(
        progress = progressAnimation,
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(20)),
        color = LocalTWTheme.current.currentColours.accent.color,
        trackColor = Color.Transparent
    )
}
