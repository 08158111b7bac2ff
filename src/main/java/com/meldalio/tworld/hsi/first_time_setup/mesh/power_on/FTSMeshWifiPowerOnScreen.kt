/*
 * Shows one step of the mesh Wi-Fi first-time setup: a power-on illustration, a title, a subtitle
 * and a Next button. The screen keeps no state of its own. It reads whether the cancel dialog is
 * visible from FTSMeshWifiPowerOnState. It sends every back, cancel, dialog and Next action to the
 * caller through onEvent as an FTSMeshWifiPowerOnEvent, and the caller must update the state in
 * response. The outer composable adds the base screen's back and cancel controls. The inner
 * content can be composed alone, so its texts can be passed in directly.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.power_on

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

import com.meldalio.tworld.hsi.R.drawable as drawableR
import com.meldalio.tworld.hsi.R.string as T
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Wraps the content in FTSBaseScreen with a back button and a trailing cancel text button, each
 * with its own layout id for testing.
 */
@Composable
fun FTSMeshWifiPowerOnScreen(
    state: FTSMeshWifiPowerOnState,
    onEvent: (FTSMeshWifiPowerOnEvent) -> Unit
) {
    // The cancel button pairs its localized label with the action that sends OnCancelClicked.
    FTSBaseScreen(
        shouldShowBackButton = true,
        backButtonLayoutId = "hsi_mesh_power_on_screen_button_back",
        trailingTextButtonTextToAction = Pair(
            LocalLanguageService.current.getFormattedString(T.common_cancel),
            { onEvent(FTSMeshWifiPowerOnEvent.OnCancelClicked) }
        ),
        trailingTextLayoutId = "hsi_mesh_power_on_screen_button_cancel",
        content = {
            FTSMeshWifiPowerOnScreenContent(state, onEvent)
        }
    )

}

/**
 * The three text parameters default to strings read from LocalLanguageService during composition.
 * A preview or test can pass fixed strings instead of relying on the language service.
 */
@Composable
fun FTSMeshWifiPowerOnScreenContent(
    state: FTSMeshWifiPowerOnState,
    onEvent: (FTSMeshWifiPowerOnEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(T.ftsMeshSetupTitle),
    subtitleText: String = LocalLanguageService.current.getFormattedString(T.ftsMeshSetupSubtitle),
    nextText: String = LocalLanguageService.current.getFormattedString(T.ftsMeshSetupNext)
) {
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.screenPadding)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // While this content is composed, the enabled handler catches the system back gesture. It
        // reports the gesture as OnBackClicked, so the caller decides what back does.
        BackHandler(
            enabled = true,
            onBack = {
                onEvent(FTSMeshWifiPowerOnEvent.OnBackClicked)
            }
        )

        // The dialog appears only while the state flag is true. Dismissing it only sends
        // OnDismissDialog; it goes away only when the caller recomposes with the flag set to
        // false.
        if (state.isCancelDialogVisible) {
            // The right button uses the primary label and sends OnGoBackClicked. The left button
            // uses the secondary label and sends OnExitClicked.
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(T.hsi_fts_cancel_dialog_title),
                subTitleText = LocalLanguageService.current.getFormattedString(T.hsi_fts_cancel_dialog_subtitle),
                rightButtonText = LocalLanguageService.current.getFormattedString(T.hsi_fts_cancel_dialog_button_primary),
                leftButtonText = LocalLanguageService.current.getFormattedString(T.hsi_fts_cancel_dialog_button_secondary),
                onDismissRequest = { onEvent(FTSMeshWifiPowerOnEvent.OnDismissDialog) },
                onRightButtonClick = { onEvent(FTSMeshWifiPowerOnEvent.OnGoBackClicked) },
                onLeftButtonClick = { onEvent(FTSMeshWifiPowerOnEvent.OnExitClicked) }
            )
        }

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingLarge))

        // mergeDescendants is false, so the image keeps its own semantics node with a localized
        // description, the Image role and its test tag.
        TWIllustration(
            modifier = Modifier.semanticModifier(
                LocalLanguageService.current.getFormattedString(T.globalImageDescription1),
                testTag = "hsi_mesh_power_on_screen_image",
                mergeDescendants = false,
                role = Role.Image
            ),
            illustration = drawableR.illu_power_on_green,
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingSmall))

        // The title fills the width and uses the subtitle text style with the theme's thick accent
        // border colour. The subtitle below uses the same colour.
        TMText(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_mesh_power_on_screen_textview_title"),
            text = titleText,
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.screenPadding))

        // Tagged separately from the title so tests can find each text on its own.
        TMText(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_mesh_power_on_screen_textview_subtitle"
                ),
            text = subtitleText,
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours().darkBorderThick.accentBorderThick
        )

        Spacer(modifier = Modifier.weight(1f))

        // Next fills the width and sends OnNextClicked. Moving on to the next step is left to the
        // caller.
        TWPrimaryButton(
            text = nextText,
            modifier = Modifier
                .fillMaxWidth(),
            onClick = { onEvent(FTSMeshWifiPowerOnEvent.OnNextClicked) },
            testTag = "hsi_mesh_power_on_screen_button_primary"
        )
    }
}

/**
 * Composes only the content, without the base screen. It uses the default localized texts and an
 * onEvent that ignores every event.
 */
@Composable
fun FTSWifiPowerOnScreenPreview() {
    FTSMeshWifiPowerOnScreenContent(
        state = FTSMeshWifiPowerOnState(false),
        onEvent = {})
}
