/*
 * Renders the mesh ethernet power-up step of first-time setup as a stateless screen: it reads only
 * the FTSMeshEthernetPowerUpState it is given and reports each user action on it as an
 * FTSMeshEthernetPowerUpEvent through onEvent. The public composable wraps the body in
 * FTSBaseScreen, which supplies a back button and a Cancel text action. The private content
 * composable draws the illustration, the title, two bullet points and the Next button in a
 * scrolling column. A cancel confirmation dialog is drawn on top only while the state marks it
 * visible, so whoever handles the events must change that flag. All visible text comes from
 * LocalLanguageService.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_power_up

import android.content.res.Configuration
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
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.renderTextWithBulletPoint
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point for this step. It owns no state and makes no decisions; it only forwards events to
 * the caller.
 */
@Composable
fun FTSMeshEthernetPowerUpScreen(
    state: FTSMeshEthernetPowerUpState,
    onEvent: (FTSMeshEthernetPowerUpEvent) -> Unit,
) {
    // The Cancel action only emits OnCancelClicked. Whether the dialog then appears depends on the
    // handler setting isCancelDialogVisible in the next state.
    FTSBaseScreen(
        shouldShowBackButton = true,
        backButtonLayoutId = "hsi_mesh_ethernet_power_up_screen_button_back",
        // Cancel button text and its click action
        trailingTextButtonTextToAction =
            Pair(
                LocalLanguageService.current.getFormattedString(R.string.hsi_cancel),
                { onEvent(FTSMeshEthernetPowerUpEvent.OnCancelClicked) },
            ),
        trailingTextLayoutId = "hsi_mesh_ethernet_power_up_screen_button_cancel",
    ) {
        FTSMeshEthernetPowerUpScreenContent(
            state = state,
            onEvent = onEvent,
        )
    }
}

/**
 * The text parameters default to localized strings read from LocalLanguageService when the
 * function is called, so callers and the preview can leave them out.
 */
@Composable
private fun FTSMeshEthernetPowerUpScreenContent(
    state: FTSMeshEthernetPowerUpState,
    onEvent: (FTSMeshEthernetPowerUpEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_ethernet_power_up_title),
    bulletText1: String = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_ethernet_power_up_subtitle1),
    bulletText2: String = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_ethernet_power_up_subtitle2),
    nextText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_ethernet_power_up_next),
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier =
            Modifier
                .padding(all = LocalTWValues.current.paddings.screen)
                .verticalScroll(rememberScrollState()),
    ) {
        // Because this handler is always enabled, the system back gesture never falls through to
        // default navigation. It becomes OnBackClicked, and it is active only while this content
        // is in composition.
        BackHandler(enabled = true) { onEvent(FTSMeshEthernetPowerUpEvent.OnBackClicked) }
        // Dialog visibility is driven entirely by state. Closing it requires a new state with the
        // flag cleared, not just a dismiss callback.
        if (state.isCancelDialogVisible) {
            // The right button, resume, maps to OnGoBackClicked and the left button, exit, maps to
            // OnExitClicked. Tapping outside or pressing back while the dialog is open maps to
            // OnDismissDialog.
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_cancel_dialog_title),
                subTitleText = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_cancel_dialog_description),
                rightButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_cancel_dialog_resume_primary_button),
                leftButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_cancel_dialog_exit_secondary_button),
                onDismissRequest = { onEvent(FTSMeshEthernetPowerUpEvent.OnDismissDialog) },
                onRightButtonClick = { onEvent(FTSMeshEthernetPowerUpEvent.OnGoBackClicked) },
                onLeftButtonClick = { onEvent(FTSMeshEthernetPowerUpEvent.OnExitClicked) },
            )
        }
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.topSpacing))
        // The image gets its own accessibility label and the Image role. mergeDescendants is
        // false, so it is not merged with nearby nodes.
        TWIllustration(
            illustration = R.drawable.ill_hsi_mesh_ethernet_power_up,
            modifier =
                Modifier.semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_guide_screen_mesh_image_acc_label),
                    testTag = "hsi_mesh_ethernet_power_up_screen_image",
                    mergeDescendants = false,
                    role = Role.Image,
                ),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
        TWText(
            text = titleText,
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary,
            modifier =
                Modifier.fillMaxWidth().semanticModifier(
                    testTag = "hsi_mesh_ethernet_power_up_screen_textview_title",
                ),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.textSpacing))
        // The two bullets are separate composables, each with its own test tag, so UI tests can
        // find each line on its own.
        renderTextWithBulletPoint(
            text = bulletText1,
            modifier =
                Modifier.fillMaxWidth().semanticModifier(
                    testTag = "hsi_mesh_ethernet_power_up_screen_textview_subtitle1",
                ),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.screen))
        renderTextWithBulletPoint(
            text = bulletText2,
            modifier =
                Modifier.fillMaxWidth().semanticModifier(
                    testTag = "hsi_mesh_ethernet_power_up_screen_textview_subtitle2",
                ),
        )

        // Keeps a fixed gap between the second bullet and the button, apart from the flexible
        // spacer below.
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonSpacing))

        // Pushes the button to the bottom of the column
        Spacer(modifier = Modifier.weight(weight = 1f, fill = true))

        // Next only emits OnNextClicked. Where setup goes next is decided by the event handler.
        TWPrimaryButton(
            text = nextText,
            testTag = "hsi_mesh_ethernet_power_up_screen_button_primary",
            onClick = { onEvent(FTSMeshEthernetPowerUpEvent.OnNextClicked) },
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * The light and dark previews differ only in uiMode, so both themes can be checked side by side.
 */
@Preview(
    name = "FTSEthernetPowerUpPreview_Light",
    uiMode = Configuration.UI_MODE_NIGHT_NO,
    showBackground = true,
)
@Preview(
    name = "FTSEthernetPowerUpPreview_Dark",
    uiMode = Configuration.UI_MODE_NIGHT_YES,
    showBackground = true,
)
@Composable
private fun FTSEthernetPowerUpScreenPreview() {
    // The preview calls the content directly and skips FTSBaseScreen, so the back button and
    // Cancel action do not appear. A false flag keeps the dialog hidden, and the empty handler
    // ignores all events.
    FTSMeshEthernetPowerUpScreenContent(
        state = FTSMeshEthernetPowerUpState(false),
        onEvent = { },
    )
}
