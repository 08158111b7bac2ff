/*
 * Shows one step of a guided troubleshooting flow: an illustration, a title, a subtitle and a Next
 * button inside the shared first-time-setup scaffold, plus a cancel confirmation dialog. The
 * screen keeps no state of its own. It reads only `isCancelDialogVisible` from the given state and
 * sends every user action out through `onEvent`. Data flows down from state into the composables,
 * and control flows up as `MeshTroubleshootPlacementGuideStep3Event` values for the caller to
 * handle.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step3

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
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.hsiSemanticModifier
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Wraps the content in the base scaffold with a back button and a trailing cancel text button,
 * whose label is paired with a lambda that emits `OnCancelClicked`. The central header text is
 * built from the short step string with argument 3, so the header shows this as step 3.
 */
@Composable
fun MeshTroubleshootPlacementGuideStep3Screen(
    state: MeshTroubleshootPlacementGuideStep3State,
    onEvent: (MeshTroubleshootPlacementGuideStep3Event) -> Unit,
) = FTSBaseScreen(
    shouldShowBackButton = true,
    backButtonLayoutId = "hsi_fts_mesh_troubleshoot_placement_guide_step3_screen_button_back",
    trailingTextButtonTextToAction = Pair(
        LocalLanguageService.current.getFormattedString(R.string.cmn_cancel)
    ) { onEvent(MeshTroubleshootPlacementGuideStep3Event.OnCancelClicked) },
    trailingTextLayoutId = "hsi_fts_mesh_troubleshoot_placement_guide_step3_screen_button_cancel",
    optionalCentralText = LocalLanguageService.current?.getTranslationWithArgs(R.string.hsi_fts_mesh_stepsShort, 3).toString(),
    shouldShowSupportIcon = false,
    content = {
        MeshTroubleshootPlacementGuideStep3ScreenContent(
            state = state,
            onEvent = onEvent,
        )
    },
)

/**
 * The illustration and the three texts are defaulted parameters resolved from the language service
 * during composition, so previews or other callers can substitute them without touching the
 * layout.
 */
@Composable
fun MeshTroubleshootPlacementGuideStep3ScreenContent(
    state: MeshTroubleshootPlacementGuideStep3State,
    onEvent: (MeshTroubleshootPlacementGuideStep3Event) -> Unit,

    @DrawableRes
    illustration: Int = R.drawable.hsi_fts_mesh_home_illustration_add_extenders,

    title: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_go_take_close_look_title),
    subTitle: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_go_take_close_look_subtitle),
    nextText: String = LocalLanguageService.current.getFormattedString(R.string.cmn_next),
) {
    // Because it is enabled unconditionally, the system back gesture never falls through to
    // default navigation while this content is composed. Back becomes `OnBackClicked` instead, and
    // the event handler decides what happens.
    BackHandler(enabled = true) {
        onEvent(MeshTroubleshootPlacementGuideStep3Event.OnBackClicked)
    }
    // The dialog is drawn whenever the flag is true and does not close itself. It disappears only
    // after the event handler updates the state so that `isCancelDialogVisible` becomes false.
    if (state.isCancelDialogVisible) {
        // The right button maps to `OnGoBackClicked` and the left button to `OnExitClicked`. Any
        // other dismiss request from the dialog maps to `OnDismissDialog`.
        TWPrimaryDialog(
            titleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_cancel_dialog_title),
            subTitleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_cancel_dialog_subtitle),
            rightButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_cancel_dialog_button_primary),
            leftButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_cancel_dialog_button_secondary),
            onDismissRequest = {
                onEvent(MeshTroubleshootPlacementGuideStep3Event.OnDismissDialog)
            },
            onRightButtonClick = {
                onEvent(MeshTroubleshootPlacementGuideStep3Event.OnGoBackClicked)
            },
            onLeftButtonClick = {
                onEvent(MeshTroubleshootPlacementGuideStep3Event.OnExitClicked)
            },
        )
    }

    // Padding is applied before `verticalScroll`, so the screen padding stays fixed around the
    // scrolling area rather than scrolling with the content.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.screen)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacing))

        // The description and `Role.Image` give screen readers a label for the picture. Setting
        // `mergeDescendants` to false keeps its semantics as a separate node, and the test tag
        // lets UI tests find it.
        TWIllustration(
            illustration = illustration,
            modifier = Modifier
                .size(LocalTWValues.current.literals.illustrationSize)
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_go_take_close_look_image_description),
                    testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step3_screen_image",
                    mergeDescendants = false,
                    role = Role.Image,
                ),
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacing))

        // The title uses the subtitle text style at full width, in the theme's primary text
        // colour.
        TMText(
            text = title,
            modifier = Modifier.fillMaxWidth().hsiSemanticModifier(
                hsiTestTag = "hsi_fts_mesh_troubleshoot_placement_guide_step3_screen_textview_title",
            ),
            textStyle = getSubtitleTextStyle(),
            textColor = LocalTWTheme.current.currentColours.text.primary,
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacing))

        // The subtitle uses the overline text style with the same colour and width as the title.
        TMText(
            text = subTitle,
            modifier = Modifier.fillMaxWidth().hsiSemanticModifier(
                hsiTestTag = "hsi_fts_mesh_troubleshoot_placement_guide_step3_screen_textview_subtitle",
            ),
            textStyle = getOverlineTextStyle(),
            textColor = LocalTWTheme.current.currentColours.text.primary,
        )

        Spacer(modifier = Modifier.weight(1f))

        // Next only emits `OnNextClicked`; moving to the following step is left to whoever handles
        // the event.
        TWPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = nextText,
            testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step3_screen_button_primary",
            onClick = {
                onEvent(MeshTroubleshootPlacementGuideStep3Event.OnNextClicked)
            },
        )
    }
}

//region Preview
@Composable
@Preview
private fun MeshPlacementGuideStepScreenPreview() {
    // Passing false keeps the cancel dialog hidden, and the empty lambda drops every event, so the
    // preview renders only the default illustration and texts.
    MeshTroubleshootPlacementGuideStep3ScreenContent(
        state = MeshTroubleshootPlacementGuideStep3State(false),
        onEvent = { },
    )
}
//endregion
