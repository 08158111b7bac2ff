/*
 * Shows the last step of the mesh first-time setup: a success animation, a title, a subtitle and a
 * confirmation button, laid out inside the shared base setup screen. FTSMeshFinishSetupScreen
 * wraps FTSMeshFinishSetupScreenContent in FTSBaseScreen, and every user action leaves through the
 * onEvent callback as one of two events. Back navigation reaches OnBackClicked by two routes, the
 * base screen's back button and the system back press, so the event handler sees one signal for
 * both. Tapping the button sends OnGotItClicked, and the handler decides what happens next.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.finish_setup

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point: FTSBaseScreen draws the back button under the given layout id and hosts the content
 * as its body.
 */
@Composable
fun FTSMeshFinishSetupScreen(state: FTSMeshFinishSetupState, onEvent: (FTSMeshFinishSetupEvent) -> Unit) {
    // The base screen reports back navigation with a flag; only a confirmed back is forwarded
    FTSBaseScreen(shouldShowBackButton = true, backButtonLayoutId = "hsi_mesh_finish_setup_screen_button_back", onAnalyticsEvent = { if (it) onEvent(FTSMeshFinishSetupEvent.OnBackClicked) }) {
        FTSMeshFinishSetupScreenContent(state, onEvent)
    }
}

/**
 * Each text defaults to a localized string from LocalLanguageService; a caller passing its own
 * string skips that lookup, since Kotlin evaluates a default only when the argument is omitted.
 */
@Composable
fun FTSMeshFinishSetupScreenContent(state: FTSMeshFinishSetupState, onEvent: (FTSMeshFinishSetupEvent) -> Unit, titleText: String = LocalLanguageService.current.getFormattedString(R.string.telekom_mesh_finish_setup_title_4_of_4),
                                    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.telekom_mesh_finish_setup_subtitle),
                                    gotItText: String = LocalLanguageService.current.getFormattedString(R.string.telekom_mesh_finish_setup_get_it)) {

    // Padding comes before verticalScroll, so it stays fixed around the scrolling area rather than
    // scrolling with it.
    Column(Modifier
        .padding(LocalTWValues.current.paddings.standard)
        .verticalScroll(rememberScrollState()), Arrangement.Top, Alignment.CenterHorizontally) {
        // Catches the system back press while this content is composed and sends the same event as
        // the base screen's back button.
        BackHandler { onEvent(FTSMeshFinishSetupEvent.OnBackClicked) }

        Spacer(Modifier.height(LocalTWValues.current.literals.topSpacing))

        // mergeDescendants false keeps the animation as its own accessibility node, announced as
        // an image with the success description.
        TWLottieAnimation(Modifier
            .size(LocalTWValues.current.literals.animationSize)
            .semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.telekom_mesh_finish_setup_success_content),
                testTag = "hsi_mesh_finish_setup_screen_lottie",
                mergeDescendants = false,
                role = Role.Image
            ),
            R.raw.onboarding_success_animation)

        Spacer(Modifier.height(LocalTWValues.current.literals.titleSpacing))

        TWText(
            titleText,
            Modifier
                .fillMaxWidth(1F)
                .semanticModifier(testTag = "hsi_mesh_finish_setup_screen_textview_title"),
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours().textColours.primary
        )

        Spacer(Modifier.height(LocalTWValues.current.paddings.standard))

        TWText(
            subtitleText,
            Modifier
                .fillMaxWidth(1F)
                .semanticModifier(testTag = "hsi_mesh_finish_setup_screen_textview_subtitle"),
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours().textColours.primary
        )

        Spacer(Modifier.weight(1F, true))

        // This is the only forward action on the screen.
        TWPrimaryButton(gotItText, Modifier.fillMaxWidth(1F), testTag = "hsi_mesh_finish_setup_screen_button_primary") { onEvent(FTSMeshFinishSetupEvent.OnGotItClicked) }
    }
}

@Composable
private fun FTSFinishSetupScreenPreview() {
    // Renders with an empty state and a no-op handler, so taps do nothing and the texts use the
    // default localized strings.
    FTSMeshFinishSetupScreenContent(FTSMeshFinishSetupState(), {})
}
