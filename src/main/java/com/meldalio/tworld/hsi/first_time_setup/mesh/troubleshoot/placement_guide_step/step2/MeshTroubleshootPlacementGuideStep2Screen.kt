/*
 * Shows the second step of the mesh troubleshooting placement guide inside the first-time setup
 * base screen. The outer composable looks up the header texts through the language service and
 * wraps the content composable in FTSBaseScreen, whose trailing text button sends OnCancelClicked.
 * The content composable lays out an illustration, a title, a body and a primary button in a
 * padded, scrolling column. It also shows a cancel confirmation dialog while
 * state.isCancelDialogVisible is true. Neither composable keeps state of its own: every click,
 * system back press and dialog choice goes to onEvent, and the caller must change the state, for
 * example by clearing isCancelDialogVisible, before the dialog closes.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.placement_guide_step.step2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
 * Full screen entry point: it adds the back button, the trailing cancel action and the central
 * header text around the shared content, and passes state and onEvent through unchanged.
 */
@Composable
fun MeshTroubleshootPlacementGuideStep2Screen(
    state: MeshTroubleshootPlacementGuideStep2State,
    onEvent: (MeshTroubleshootPlacementGuideStep2Event) -> Unit,
) {
    val currentLanguageService = LocalLanguageService.current

    // Builds the central header text by passing the argument 2 to the step-two cancel body
    // resource; the safe call skips the lookup when no language service is provided.
    val cancelString = currentLanguageService?.getTranslationWithArgs(
        R.string.hsi_mesh_troubleshoot_placement_guide_step2_body_cancel,
        2,
    ).toString()

    // Label for the trailing text button; the header below pairs it with the OnCancelClicked
    // action.
    val nextText = LocalLanguageService.current.getFormattedString(2132022535)


    FTSBaseScreen(
        shouldShowBackButton = true,
        backButtonLayoutId = "hsi_fts_mesh_troubleshoot_placement_guide_step2_screen_button_back",
        // Text paired with the action triggered by the cancel button
        trailingTextButtonTextToAction = Pair(
            nextText,
            { onEvent(MeshTroubleshootPlacementGuideStep2Event.OnCancelClicked) },
        ),
        trailingTextLayoutId = "hsi_fts_mesh_troubleshoot_placement_guide_step2_screen_button_cancel",
        optionalCentralText = cancelString,
        content = {
            MeshTroubleshootPlacementGuideStep2ScreenContent(
                state = state,
                onEvent = onEvent,
            )
        },
    )
}

/**
 * Content without the base screen chrome, so previews can render it directly; the illustration and
 * the texts default to the step-two resources, and callers can override them.
 */
@Composable
fun MeshTroubleshootPlacementGuideStep2ScreenContent(
    state: MeshTroubleshootPlacementGuideStep2State,
    onEvent: (MeshTroubleshootPlacementGuideStep2Event) -> Unit,
    illustration:Int = R.drawable.illu_mesh_extender_tower_strength_threponse,
    title:String = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_troubleshoot_placement_guide_step2_title),
    subTitle:String = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_troubleshoot_placement_guide_step2_body),
    nextText:String = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_placement_guide_step_next)


) {

    // Enabled for as long as this content is composed, so a system back press sends OnBackClicked
    // to the caller instead of running the default back handling.
    BackHandler(enabled = true) {
        onEvent(MeshTroubleshootPlacementGuideStep2Event.OnBackClicked)
    }

    // The dialog is driven only by state, so its dismiss, go back and exit callbacks report
    // events; it stays visible until the caller updates isCancelDialogVisible.
    if (state.isCancelDialogVisible) {
        TWPrimaryDialog(
            titleText = LocalLanguageService.current.getFormattedString(
                R.string.hsi_add_device_dialog_cancel_primary,
            ),
            subTitleText = LocalLanguageService.current.getFormattedString(
                R.string.hsi_add_device_dialog_cancel_secondary,
            ),
            rightButtonText = LocalLanguageService.current.getFormattedString(
                R.string.hsi_add_device_dialog_cancel_button_go_back,
            ),
            leftButtonText = LocalLanguageService.current.getFormattedString(
                R.string.hsi_add_device_dialog_cancel_button_exit,
            ),
            onDismissRequest = { onEvent(MeshTroubleshootPlacementGuideStep2Event.OnDismissDialog) },
            onRightButtonClick = { onEvent(MeshTroubleshootPlacementGuideStep2Event.OnGoBackClicked) },
            onLeftButtonClick = { onEvent(MeshTroubleshootPlacementGuideStep2Event.OnExitClicked) },
        )
    }
    // Theme values shared by the padding, the spacer heights and the illustration size below.
    val spacing = LocalTWValues.current

    // The screen padding is applied before verticalScroll, so it stays outside the scrolling area
    // and the content scrolls inside the padded bounds.
    Column(
        modifier = Modifier
            .padding(spacing.paddings.screen)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The same spacing literal separates the top edge, the illustration, the title and the
        // body, which keeps the gaps equal.
        Spacer(modifier = Modifier.height(spacing.literals.spacing))

        // The content description and Role.Image let accessibility services read the image, and
        // the test tag lets UI tests find it.
        TWIllustration(
            illustration = illustration,
            modifier = Modifier
                .size(spacing.literals.illustrationSize)
                .semanticModifier(
                    contentDescription = LocalLanguageService.current.getFormattedString(
                        R.string.hsi_mesh_placement_guide_illustartion_accessibility_text,
                    ),
                    testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step2_screen_image",
                    role = Role.Image,
                ),
        )

        Spacer(modifier = Modifier.height(spacing.literals.spacing))

        TWText(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step2_screen_textview_title",
                ),
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary,
        )

        Spacer(modifier = Modifier.height(spacing.literals.spacing))

        TWText(
            text = subTitle,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step2_screen_textview_subtitle",
                ),
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary,
        )

        Box(Modifier.weight(1f))
        // The only forward action on this step: it reports OnNextClicked and leaves navigation to
        // the event handler.
        TWPrimaryButton(
            text = nextText,
            modifier = Modifier.fillMaxWidth(),
            testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step2_screen_button_primary",
            onClick = { onEvent(MeshTroubleshootPlacementGuideStep2Event.OnNextClicked) },
        )
    }

}
