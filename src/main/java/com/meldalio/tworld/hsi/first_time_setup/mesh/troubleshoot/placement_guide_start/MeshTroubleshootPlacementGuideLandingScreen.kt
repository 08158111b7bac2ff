/*
 * Draws the landing step of the mesh placement troubleshooting guide in first-time setup: an
 * illustration, a title, a subtitle and a primary button, with a cancel action in the top bar. The
 * outer function wraps the content in FTSBaseScreen, and the inner one lays out the body. Neither
 * function changes state itself. Every user action goes out as an event through onEvent. The
 * screen reads state only to decide whether to show the cancel confirmation dialog, so opening or
 * closing that dialog depends on whoever handles the events updating the state.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_start

import androidx.activity.compose.BackHandler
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
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getHeadlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun MeshTroubleshootPlacementGuideLandingScreen(
    state: MeshTroubleshootPlacementGuideLandingState,
    onEvent: (event: MeshTroubleshootPlacementGuideLandingEvent) -> Unit
) {
    // The label is read from the language service so the top-bar text follows the current locale,
    // and it is paired with a lambda that emits OnCancelClicked.
    val cancelLabel = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_placement_guide_cta_cancel)
    // The help option is hidden.
    FTSBaseScreen(
        shouldShowSupportIcon = false,
        trailingTextButtonTextToAction = cancelLabel to { onEvent(MeshTroubleshootPlacementGuideLandingEvent.OnCancelClicked) },
        trailingTextLayoutId = "hsi_fts_mesh_troubleshoot_placement_guide_landing_screen_button_cancel",
    ) {
        // The body gets the same state and onEvent, so events from the dialog and the button reach
        // the same handler as the top-bar cancel.
        MeshTroubleshootPlacementGuideLandingScreenContent(
            state = state,
            onEvent = onEvent
        )
    }
}

/**
 * The texts are default parameters, read from the language service during composition, so a caller
 * such as a preview can pass fixed strings instead.
 */
@Composable
internal fun MeshTroubleshootPlacementGuideLandingScreenContent(
    state: MeshTroubleshootPlacementGuideLandingState,
    onEvent: (event: MeshTroubleshootPlacementGuideLandingEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_placement_guide_title),
    subtitleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_placement_guide_subtitle),
    nextText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_placement_guide_cta_next)
) {
    // Padding comes before verticalScroll, so the padding wraps the scroll container and stays
    // fixed while the content inside it scrolls.
    Column(
        modifier = Modifier
            .padding(all = LocalTWValues.current.spacing.screenPadding)
            .verticalScroll(state = rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Back presses are consumed without any action on this screen
        BackHandler { }

        // The dialog is shown only while this flag is true and stays up as long as it remains
        // true. Its dismiss request emits OnDismissDialog, the right button emits OnGoBackClicked
        // and the left button emits OnExitClicked.
        if (state.isCancelDialogVisible) {
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_placement_guide_dialog_cancel_title),
                subTitleText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_placement_guide_dialog_cancel_description),
                rightButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_placement_guide_dialog_cancel_cta_cancel),
                leftButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_placement_guide_dialog_cancel_cta_continue),
                onDismissRequest = { onEvent(MeshTroubleshootPlacementGuideLandingEvent.OnDismissDialog) },
                onRightButtonClick = { onEvent(MeshTroubleshootPlacementGuideLandingEvent.OnGoBackClicked) },
                onLeftButtonClick = { onEvent(MeshTroubleshootPlacementGuideLandingEvent.OnExitClicked) }
            )
        }

        // The same itemSpacing value separates the top edge, the illustration, the title and the
        // subtitle.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))
        // The test tag and the content description are set through semanticModifier with the Image
        // role, so the illustration is readable by screen readers and findable in UI tests.
        TWIllustration(
            illustration = R.drawable.ic_troubleshoot,
            modifier = Modifier
                .size(LocalTWValues.current.literals.illustrationSize)
                .semanticModifier(
                    testTag = "hsi_fts_mesh_troubleshoot_placement_guide_landing_screen_image",
                    role = Role.Image,
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_troubleshoot_placement_guide_content_description_image)
                )
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))
        TWText(
            text = titleText,
            color = LocalTWTheme.current.colors().text.primary,
            style = getHeadlineTextStyle(),
            modifier = Modifier.fillMaxWidth().semanticModifier(
                testTag = "hsi_fts_mesh_troubleshoot_placement_guide_landing_screen_textview_title"
            )
        )
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.itemSpacing))
        TWText(
            text = subtitleText,
            color = LocalTWTheme.current.colors().text.primary,
            style = getSubtitleTextStyle(),
            modifier = Modifier.fillMaxWidth().semanticModifier(
                testTag = "hsi_fts_mesh_troubleshoot_placement_guide_landing_screen_textview_subtitle"
            )
        )

        // Gives the leftover height of the column to the space before the primary button.
        Spacer(modifier = Modifier.weight(1f))
        // Pressing the button emits OnLetsGoClicked. Its test tag is separate from the one on the
        // top-bar cancel.
        TWPrimaryButton(
            text = nextText,
            modifier = Modifier.fillMaxWidth(),
            onClick = { onEvent(MeshTroubleshootPlacementGuideLandingEvent.OnLetsGoClicked) },
            testTag = "hsi_fts_mesh_troubleshoot_placement_guide_landing_screen_button_primary"
        )
    }
}
