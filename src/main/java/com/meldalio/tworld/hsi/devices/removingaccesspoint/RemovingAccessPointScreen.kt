/*
 * Shows a screen that cannot be dismissed while an access point is being removed. The outer
 * composable puts the content inside the first-time-setup base screen with its back button hidden.
 * The content stacks an animation, a progress bar driven by state.progress, a title, and a
 * description that includes state.waitingTime. All data comes from RemovingAccessPointState, and
 * the only state kept here is the scroll position.
 */
package com.meldalio.tworld.hsi.devices.removingaccesspoint

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign

import com.meldalio.tworld.R
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Hides the base screen's back button, which works with the BackHandler inside the content so the
 * user has no way to leave while removal is under way.
 */
@Composable
fun RemovingAccessPointScreen(state: RemovingAccessPointState) {
    FTSBaseScreen(
        shouldShowBackButton = false,
    ) {
        RemovingAccessPointScreenContent(
            state = state
        )
    }
}

/**
 * The texts are default parameters read from the language service during composition, so callers
 * may pass fixed strings instead. The description inserts waitingTime into its resource, so the
 * default state shows 0.
 */
@Composable
fun RemovingAccessPointScreenContent(
    state: RemovingAccessPointState,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_devices_add_repeaters_screen_success_title),
    descriptionText: String =
        LocalLanguageService.current?.getTranslationWithArgs(R.string.hsi_devices_removing_access_point_screen_description, state.waitingTime).toString()
) {
    val values = LocalTWValues.current
    val theme = LocalTWTheme.current
    // Scrolls vertically so the stacked content stays reachable on short screens, and centres its
    // children horizontally.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(values.paddings.screenPadding)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Back navigation is blocked while the access point is being removed
        BackHandler(enabled = true) { }
        Spacer(modifier = Modifier.height(values.literals.lottieTopMargin))
        // Has an Image role and a translated content description so screen readers announce the
        // animation.
        TWLottieAnimation(
            lottieFile = R.raw.lottie_the_wifi_boost,
            modifier = Modifier.size(values.literals.lottieSize).semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.finder_wifi_booster_lottie_content_description),
                role = Role.Image,
            ),
        )
        Spacer(modifier = Modifier.height(values.literals.lottieMargin))

        // Reads state.progress as a fraction from 0 to 1: for example, 0.25 fills a quarter of the
        // bar and the default 0 leaves it empty.
        LinearProgressIndicator(
            progress = state.progress,
            color = theme.currentColours.accent.primary,
        )

        Spacer(modifier = Modifier.height(values.literals.lottieMargin))
        // Filling the width lets the left alignment take effect inside the centred column.
        TWText(
            text = titleText,
            modifier = Modifier.fillMaxSize(),
            color = theme.currentColours.text.primary,
            style = getSubtitleTextStyle(),
            textAlign = TextAlign.Left,
        )
        Spacer(modifier = Modifier.height(values.literals.textMargin))
        TWText(
            text = descriptionText,
            modifier = Modifier.fillMaxSize(),
            color = theme.currentColours.text.primary,
            style = getOverlineTextStyle(),
            textAlign = TextAlign.Left,
        )
    }
}

/**
 * Uses a default state, so the bar is empty and the description shows a waiting time of 0.
 */
@Composable
private fun RemovingAccessPointPreview() {
    RemovingAccessPointScreenContent(
        state = RemovingAccessPointState()
    )
}
