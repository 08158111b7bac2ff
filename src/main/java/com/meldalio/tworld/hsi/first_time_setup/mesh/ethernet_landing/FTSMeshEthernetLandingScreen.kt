/*
 * Draws a first-time-setup landing screen for a mesh ethernet step with Jetpack Compose and
 * reports the user's actions on it as FTSMeshEthernetLandingEvent values through a single onEvent
 * callback. The outer composable wraps the content in FTSBaseScreen, which supplies the back and
 * cancel controls, and the content composable draws the illustration, texts, primary button and an
 * optional cancel dialog. The screen keeps no state of its own. The caller owns
 * FTSMeshEthernetLandingState, and its isCancelDialogVisible flag is the only part of it read
 * here, so the caller decides when the dialog appears or goes away.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_landing

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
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
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Passes the cancel text and a lambda sending OnCancelClicked as a pair to the base screen's
 * trailing text button. Both layout ids give the back and cancel controls fixed tags.
 */
@Composable
fun FTSMeshEthernetLandingScreen(
    state: FTSMeshEthernetLandingState,
    onEvent: (FTSMeshEthernetLandingEvent) -> Unit
) {
    // localized strings are looked up by their string resource ids
    val screenCancel = LocalLanguageService.current.getFormattedString(2132022434)

    FTSBaseScreen(
        shouldShowBackButton = true,
        backButtonLayoutId = "hsi_mesh_ethernet_landing_screen_button_back",
        trailingTextButtonTextToAction = screenCancel to { onEvent(FTSMeshEthernetLandingEvent.OnCancelClicked) },
        trailingTextLayoutId = "hsi_mesh_ethernet_landing_screen_button_cancel",
    ) {
        FTSMeshEthernetLandingScreenContent(state = state, onEvent = onEvent)
    }
}

/**
 * The three texts are default parameters, evaluated inside composition because
 * LocalLanguageService.current needs a composable context. A caller or preview can therefore pass
 * its own strings in their place.
 */
@Composable
fun FTSMeshEthernetLandingScreenContent(
    state: FTSMeshEthernetLandingState,
    onEvent: (FTSMeshEthernetLandingEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(2132022449),
    subtitleText: String = LocalLanguageService.current.getFormattedString(2132022448),
    nextText: String = LocalLanguageService.current
        .getFormattedString(2132022447)
) {
    // Padding comes before verticalScroll in the modifier chain, so the padding stays outside the
    // scrolling area and only the inner content scrolls.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.screen)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        //back action click
        BackHandler(true) {
            // With enabled set to true, every system back press goes to this handler for as long
            // as this content is composed, so back is reported as OnBackClicked instead of
            // reaching default handling.
            onEvent(FTSMeshEthernetLandingEvent.OnBackClicked)
        }

        // cancel dialog
        if (state.isCancelDialogVisible) {
            // Composed only while isCancelDialogVisible is true. Dismissing sends OnDismissDialog,
            // the right button sends OnGoBackClicked and the left sends OnExitClicked. None of
            // these hides the dialog here, so the caller must clear the flag in state.
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(2132022433),
                subTitleText = LocalLanguageService.current.getFormattedString(2132022432),
                rightButtonText = LocalLanguageService.current.getFormattedString(2132022430),
                leftButtonText = LocalLanguageService.current.getFormattedString(2132022431),
                onDismissRequest = { onEvent(FTSMeshEthernetLandingEvent.OnDismissDialog) },
                onRightButtonClick = { onEvent(FTSMeshEthernetLandingEvent.OnGoBackClicked) },
                onLeftButtonClick = { onEvent(FTSMeshEthernetLandingEvent.OnExitClicked) }

            )
        }

        // All spacing comes from the shared theme values rather than fixed dp numbers, so layout
        // follows the theme's literals.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.topSpacing))

        //Image
        TWIllustration(
            illustration = R.drawable.mesh_counter,
            modifier = Modifier.semanticModifier(
                contentDescription = LocalLanguageService.current.getFormattedString(2132022459),
                testTag = "hsi_mesh_ethernet_landing_screen_image",
                role = Role.Image
            )
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))

        // The title is drawn with the subtitle text style, and the subtitle below it with the
        // overline style.
        TWText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag =
                        "hsi_mesh_ethernet_landing_screen_textview_title"
                ),
            color = LocalTWTheme.current.currentColours().text.primary,
            style = getSubtitleTextStyle()
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))

        TWText(
            text = subtitleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag =
                        "hsi_mesh_ethernet_landing_screen_textview_subtitle"
                ),
            color = LocalTWTheme.current.currentColours().text.primary,
            style = getOverlineTextStyle()
        )

        Spacer(modifier = Modifier.weight(1f))

        // Sends OnLetsGoClicked; its test tag follows the same naming pattern as the other
        // controls on this screen.
        TWPrimaryButton(
            text = nextText,
            modifier = Modifier.fillMaxWidth(),
            testTag = "hsi_mesh_ethernet_landing_screen_button_primary",
            onClick = {onEvent(FTSMeshEthernetLandingEvent.OnLetsGoClicked)}
        )
    }
}

@Preview
@Composable
private fun FTSEthernetLandingScreenPreview() {
    // Builds state with false, so the cancel dialog stays hidden and the preview shows only the
    // default strings.
    FTSMeshEthernetLandingScreenContent(
        state = FTSMeshEthernetLandingState(false),
        onEvent = {}
    )
}
