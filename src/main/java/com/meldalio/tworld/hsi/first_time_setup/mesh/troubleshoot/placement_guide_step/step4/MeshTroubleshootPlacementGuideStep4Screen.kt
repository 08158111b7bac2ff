/*
 * Shows the fourth placement-guide step of a mesh troubleshooting flow. The outer composable wraps
 * the body in the shared setup frame with a numbered step header. The content composable draws an
 * illustration, a title, a description and one action button, plus an exit-confirmation dialog. It
 * never navigates or changes state itself: system back, the dialog buttons and the primary button
 * each send an event through onEvent. The only state it reads is whether the dialog is visible.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step4

import androidx.activity.compose.BackHandler
import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun MeshTroubleshootPlacementGuideStep4Screen(
    state: MeshTroubleshootPlacementGuideStep4State,
    onEvent: (MeshTroubleshootPlacementGuideStep4Event) -> Unit,
) {
    // Fills the shared step-title resource with the number 4, so every step can reuse one header
    // string with a different number.
    val title = LocalLanguageService.current?.getFormattedString(R.string.hsi_placement_guide_step_title, 4).toString()
    // The close button is not shown on this step.
    FTSBaseScreen(
        shouldShowBackButton = true,
        backButtonLayoutId = "hsi_fts_mesh_troubleshoot_placement_guide_step4_screen_button_back",
        optionalCentralText = title,
    ) {
        // The body is passed as the frame's trailing content, so it is drawn inside the frame's
        // layout below the header.
        MeshTroubleshootPlacementGuideStep4ScreenContent(
            state = state,
            onEvent = onEvent,
        )
    }

}

/**
 * The defaults resolve strings from the current language service when the composable runs, and
 * callers can pass their own illustration and texts without changing the layout.
 */
@Composable
fun MeshTroubleshootPlacementGuideStep4ScreenContent(
    state: MeshTroubleshootPlacementGuideStep4State,
    onEvent: (MeshTroubleshootPlacementGuideStep4Event) -> Unit,
    @DrawableRes illustration: Int = R.drawable.il_end_tag,
    title: String = LocalLanguageService.current.getFormattedString(R.string.hsi_placement_guide_step_4_title),
    subTitle: String = LocalLanguageService.current.getFormattedString(R.string.hsi_placement_guide_step_4_desc),
    nextText: String = LocalLanguageService.current.getFormattedString(R.string.app_act_provisioning_test_btn),
) {
    // Intercepts system back and turns it into an event, so leaving this step is decided by
    // whoever handles onEvent and not by the navigation stack.
    BackHandler { onEvent(MeshTroubleshootPlacementGuideStep4Event.OnBackClicked) }
    // The dialog's visibility comes only from state, so it stays open until the event handler
    // produces a state with isCancelDialogVisible set to false.
    if (state.isCancelDialogVisible) {
        // The three exits from the dialog send three different events: dismissing it sends
        // OnDismissDialog, the right "go back" button sends OnGoBackClicked, and the left "exit
        // wizard" button sends OnExitClicked.
        TWPrimaryDialog(
            titleText = LocalLanguageService.current.getFormattedString(R.string.app_generic_areUSure_question),
            subTitleText = LocalLanguageService.current.getFormattedString(R.string.app_generic_exit_wizard_text),
            rightButtonText = LocalLanguageService.current.getFormattedString(R.string.app_generic_go_back_text),
            leftButtonText = LocalLanguageService.current.getFormattedString(R.string.app_generic_exit_wizard_btn),
            onDismissRequest = { onEvent(MeshTroubleshootPlacementGuideStep4Event.OnDismissDialog) },
            onRightButtonClick = {
                onEvent(MeshTroubleshootPlacementGuideStep4Event.OnGoBackClicked)
            },
            onLeftButtonClick = {
                onEvent(MeshTroubleshootPlacementGuideStep4Event.OnExitClicked)
            },
        )
    }
    // Padding is applied before verticalScroll, so the padding stays fixed around the area and the
    // content scrolls inside it.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.paddingL)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingM))
        // mergeDescendants is false, so the image stays its own accessibility node with the
        // generic illustration description and the Image role.
        TWIllustration(
            modifier = Modifier
                .size(LocalTWValues.current.literals.illustrationSize)
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.app_generic_illustration_content_description),
                    testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step4_screen_image",
                    mergeDescendants = false,
                    role = Role.Image,
                ),
            illustration = illustration,
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingM))
        // The title and the subtitle share the primary text color and differ only in text style;
        // their test tags let UI tests find each one.
        TWText(
            modifier = Modifier
                .fillMaxWidth(1F)
                .semanticModifier(
                    testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step4_screen_textview_title",
                ),
            text = title,
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.colors().text.primary,
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacingM))
        TWText(
            modifier = Modifier
                .fillMaxWidth(1F)
                .semanticModifier(
                    testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step4_screen_textview_subtitle",
                ),
            text = subTitle,
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.colors().text.primary,
        )

        Spacer(modifier = Modifier.weight(1f))

        // The button's label comes from nextText, and a tap sends OnTestLocationClicked; what
        // happens next is up to the event handler.
        TWPrimaryButton(
            modifier = Modifier.fillMaxWidth(1F),
            text = nextText,
            testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step4_screen_button_primary",
            onClick = { onEvent(MeshTroubleshootPlacementGuideStep4Event.OnTestLocationClicked) },
        )
    }
}

/**
 * Previews only the body, without the setup frame or its header, with the dialog hidden and every
 * event discarded.
 */
@Preview
@Composable
private fun MeshPlacementGuideStepScreenPreview() {
    MeshTroubleshootPlacementGuideStep4ScreenContent(
        state = MeshTroubleshootPlacementGuideStep4State(isCancelDialogVisible = false),
        onEvent = {},
    )
}
