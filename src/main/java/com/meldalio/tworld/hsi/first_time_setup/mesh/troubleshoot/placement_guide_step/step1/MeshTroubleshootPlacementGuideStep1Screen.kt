/*
 * Renders the first step of a mesh placement guide inside the shared first-time-setup frame. The
 * screen holds no state of its own: it reads a state object and reports every user action as an
 * event through onEvent, so another component must handle those events and supply updated state.
 * The outer composable adds the frame chrome: a back button, a progress label and a trailing
 * cancel action. It then passes the same state and callback to the content composable, which draws
 * the optional exit dialog, the illustration, the texts and the next button.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step1

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getTitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun MeshTroubleshootPlacementGuideStep1Screen(
    state: MeshTroubleshootPlacementGuideStep1State,
    onEvent: (MeshTroubleshootPlacementGuideStep1Event) -> Unit
) {
    // The language service is read with a safe call, so progress is typed as nullable before it is
    // turned into the central text.
    val localLanguageService = LocalLanguageService.current
    // The argument 1 is passed into the progress string resource for this step.
    val progress =
        localLanguageService?.getTranslationWithArgs(R.string.some_progress_percentage_hsi, 1)

    // The frame's back button is shown and the support icon is hidden. The trailing text button is
    // given as a label-to-action pair whose action sends OnCancelClicked. The layout IDs are fixed
    // strings that tests can use to find these controls.
    FTSBaseScreen(
        shouldShowBackButton = true,
        backButtonLayoutId = "hsi_fts_mesh_troubleshoot_placement_guide_step1_screen_button_back",
        optionalCentralText = progress.toString(),
        trailingTextButtonTextToAction = LocalLanguageService.current.getFormattedString(R.string.goback_diagnostics_hsi) to
            { onEvent(MeshTroubleshootPlacementGuideStep1Event.OnCancelClicked) },
        trailingTextLayoutId = "hsi_fts_mesh_troubleshoot_placement_guide_step1_screen_button_cancel",
        shouldShowSupportIcon = false,
    ) {
        MeshTroubleshootPlacementGuideStep1ScreenContent(state, onEvent)
    }
}

/**
 * The default values for the illustration and the three texts are resolved from the language
 * service during composition. A caller can replace any of them while keeping the same layout, test
 * tags and events.
 */
@Composable
fun MeshTroubleshootPlacementGuideStep1ScreenContent(
    state: MeshTroubleshootPlacementGuideStep1State,
    onEvent: (MeshTroubleshootPlacementGuideStep1Event) -> Unit,
    illustration: Int = R.drawable.img_mesh_placement_guide_step1,
    title: String = LocalLanguageService.current.getFormattedString(R.string.mesh_placement_guide_step1_title_hsi),
    subTitle: String = LocalLanguageService.current.getFormattedString(R.string.mesh_placement_guide_step1_subtitle_hsi),
    nextText: String = LocalLanguageService.current.getFormattedString(R.string.mesh_placement_guide_next_hsi),
) {
    // Because this handler is always enabled, it takes over the system back gesture on this
    // screen. The gesture then only sends OnBackClicked, and whatever happens next is decided by
    // the event handler.
    BackHandler(enabled = true) { onEvent(MeshTroubleshootPlacementGuideStep1Event.OnBackClicked) }

    // Dialog visibility comes only from state. Dismissing only sends OnDismissDialog, so the
    // caller must clear isCancelDialogVisible to hide it.
    if (state.isCancelDialogVisible) {
        // Primary label ("go back") on the right, secondary ("exit") on the left.
        TWPrimaryDialog(
            titleText = LocalLanguageService.current.getFormattedString(R.string.mesh_troubleshoot_exit_dialog_title_hsi),
            subTitleText = LocalLanguageService.current.getFormattedString(R.string.mesh_troubleshoot_exit_dialog_text_hsi),
            rightButtonText = LocalLanguageService.current.getFormattedString(R.string.mesh_troubleshoot_exit_dialog_go_back_hsi),
            leftButtonText = LocalLanguageService.current.getFormattedString(R.string.mesh_troubleshoot_exit_dialog_exit_hsi),
            onDismissRequest = { onEvent(MeshTroubleshootPlacementGuideStep1Event.OnDismissDialog) },
            onRightButtonClick = { onEvent(MeshTroubleshootPlacementGuideStep1Event.OnGoBackClicked) },
            onLeftButtonClick = { onEvent(MeshTroubleshootPlacementGuideStep1Event.OnExitClicked) },
        )
    }

    // The screen padding and vertical scrolling apply to the whole stack, so the content can still
    // be reached on short screens.
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.screen)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(LocalTWValues.current.dimens.spacingL))
        // mergeDescendants is false and the role is Image, so the illustration is exposed on its
        // own with its own content description and test tag.
        TWIllustration(
            illustration,
            modifier = Modifier
                .width(LocalTWValues.current.dimens.illustrationWidth)
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(
                        R.string.mesh_placement_guide_step1_image_description_hsi
                    ),
                    testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step1_screen_image",
                    mergeDescendants = false,
                    role = Role.Image,
                ),
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.dimens.spacingL))
        // The title and subtitle fill the width and use the primary text colour. They differ only
        // in text style and test tag.
        TMText(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step1_screen_textview_title"),
            style = getTitleTextStyle(),
            color = LocalTWTheme.current.colors.text.primary,
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.dimens.spacingL))
        TMText(
            text = subTitle,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step1_screen_textview_subtitle"),
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.colors.text.primary,
        )
        // Pushes the primary button to the bottom of the screen
        Spacer(modifier = Modifier.weight(1f, fill = true))
        // Tapping this button sends OnNextClicked and nothing more. Moving to the next step is
        // left to the event handler.
        TWPrimaryButton(
            nextText,
            modifier = Modifier.fillMaxWidth(),
            testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step1_screen_button_primary",
            onClick = { onEvent(MeshTroubleshootPlacementGuideStep1Event.OnNextClicked) },
        )
    }
}

/**
 * This preview draws only the content composable, without the frame around it. Its state is built
 * with false, which hides the exit dialog, and its event callback does nothing.
 */
@Composable
private fun MeshPlacementGuideStepScreenPreview() {
    MeshTroubleshootPlacementGuideStep1ScreenContent(
        MeshTroubleshootPlacementGuideStep1State(false),
        {}
    )
}
