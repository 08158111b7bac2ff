/*
 * Draws the mesh landing step of first-time setup: a base setup screen with its back button turned
 * off hosts a scrolling column with an illustration, a title, a subtitle and three stacked
 * buttons. Nothing here keeps state or makes decisions. Each user action, including the system
 * back gesture, becomes an FTSMeshLandingEvent passed to the caller's onEvent, which decides what
 * happens next. Texts default to localized strings but can be passed in.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.landing

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point for this step. It wires the base screen chrome to the content below, and passes
 * state and onEvent through unchanged.
 */
@Composable
fun FTSMeshLandingScreen(
    state: FTSMeshLandingState,
    onEvent: (FTSMeshLandingEvent) -> Unit,
) {
    // The back button is hidden.
    FTSBaseScreen(
        shouldShowBackButton = false,
        backButtonLayoutId = "hsi_mesh_landing_screen_button_back",
        content = {
            FTSMeshLandingScreenContent(state, onEvent)
        }
    )
}

/**
 * The texts are parameters whose defaults read LocalLanguageService while composing, so a caller
 * or preview can pass fixed strings and skip the lookup.
 */
@Composable
fun FTSMeshLandingScreenContent(
    state: FTSMeshLandingState,
    onEvent: (FTSMeshLandingEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_landing_screen_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_landing_screen_subtitle),
    yesText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_landing_screen_yes),
    noText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_landing_screen_no),
    learnMoreText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_landing_screen_learn_more),
) {
    // Padding is applied before verticalScroll, so the screen inset stays fixed while the content
    // scrolls inside it.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.screen)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // With the visible back button hidden, the system back gesture is the only way back. It is
        // always intercepted and reported as OnBackClicked rather than popping the screen
        // directly.
        BackHandler(enabled = true) {
            onEvent(FTSMeshLandingEvent.OnBackClicked)
        }

        // Each spacer height comes from LocalTWValues, so the vertical rhythm follows the shared
        // design values rather than numbers written here.
        Spacer(
            modifier = Modifier.height(LocalTWValues.current.literals.topSpacer)
        )

        // The illustration gets its own localized content description and the Image role.
        // Descendants are not merged into it.
        TWIllustration(
            illustration = R.drawable.ill_j01_m001,
            modifier = Modifier
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(
                        R.string.hsi_mesh_landing_screen_content_description
                    ),
                    testTag = "hsi_mesh_landing_screen_image",
                    mergeDescendants = false,
                    role = Role.Image
                )
        )

        Spacer(
            modifier = Modifier.height(LocalTWValues.current.literals.titleSpacing)
        )

        // Title and subtitle fill the width and use the primary text colour of the current theme.
        // They differ only in text style and test tag.
        TMText(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_mesh_landing_screen_textview_title"),
            textStyle = getSubtitleTextStyle(),
            text = titleText,
            color = LocalTWTheme.current.currentColours().text.primary,
        )

        Spacer(
            modifier = Modifier.height(LocalTWValues.current.literals.subtitleSpacing)
        )

        TMText(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_mesh_landing_screen_textview_subtitle"),
            textStyle = getOverlineTextStyle(),
            text = subtitleText,
            color = LocalTWTheme.current.currentColours().text.primary,
        )

        // Pushes the buttons to the bottom of the screen
        Spacer(
            modifier = Modifier.weight(1f)
        )

        // The three buttons are ordered from strongest to weakest emphasis: primary, outlined,
        // then text. Each one sends exactly one event and does nothing else.
        TWPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = yesText,
            onClick = {
                onEvent.invoke(
                    FTSMeshLandingEvent.YesClicked
                )
            },
            layoutId = "hsi_mesh_landing_screen_button_primary"
        )

        Spacer(
            modifier = Modifier.height(LocalTWValues.current.paddings.buttonSpacing)
        )

        // The outlined button sends NoClicked. Its layoutId marks it as the secondary action.
        TWOutlinedButton(
            modifier = Modifier.fillMaxWidth(),
            text = noText,
            onClick = {
                onEvent.invoke(
                    FTSMeshLandingEvent.NoClicked
                )
            },
            layoutId = "hsi_mesh_landing_screen_button_secondary",
        )

        Spacer(
            modifier = Modifier.height(LocalTWValues.current.paddings.buttonSpacing)
        )

        // The event name LearMoreAboutPremiumPlanClicked is used exactly as declared. Renaming it
        // means changing the event type as well.
        TWTextButton(
            modifier = Modifier.fillMaxWidth(),
            text = learnMoreText,
            onClick = {
                onEvent.invoke(
                    FTSMeshLandingEvent.LearMoreAboutPremiumPlanClicked
                )
            },
            layoutId = "hsi_mesh_landing_screen_button_learn_more",
        )

    }
}

/**
 * The preview renders only the content, not the FTSMeshLandingScreen wrapper, so the base screen
 * chrome does not appear in it.
 */
@Preview
@Composable
fun FTSMeshLandingScreenPreview() {
    // This relies on FTSMeshLandingState having defaults for every constructor parameter. Events
    // are dropped by the empty lambda.
    FTSMeshLandingScreenContent(
        state = FTSMeshLandingState(
        ),
        onEvent = {},
    )
}
