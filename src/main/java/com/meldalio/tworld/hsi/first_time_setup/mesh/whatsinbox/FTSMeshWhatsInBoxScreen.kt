/*
 * Renders a first-time-setup step that lists box contents as an illustration, a title and three
 * bullet points, followed by a primary confirm button and a secondary button that opens a support
 * bottom sheet. FTSMeshWhatsInBoxScreen wraps the content in FTSBaseScreen, and
 * FTSMeshWhatsInBoxScreenContent draws the body. Every user action is passed up as an
 * FTSMeshWhatsInBoxEvent through onEvent. The caller supplies FTSMeshWhatsInBoxState, which
 * decides whether the cancel dialog shows. Visibility of the support sheet is kept locally, so the
 * event handler only learns of it through OnSomethingsMissingClicked.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.whatsinbox

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview

import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSupportBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.images.TWIllustration
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.renderTextWithBulletPoint
import com.meldalio.tworld.reusables.texts.textstyles.subtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Passes false for shouldShowBackButton, so the base screen shows no back button and the trailing
 * cancel text is the on-screen way out.
 */
@Composable
fun FTSMeshWhatsInBoxScreen(
    state: FTSMeshWhatsInBoxState,
    onEvent: (FTSMeshWhatsInBoxEvent) -> Unit
) {
    FTSBaseScreen(
        shouldShowBackButton = false,
        trailingTextButtonTextToAction = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_cancel) to {
            onEvent(FTSMeshWhatsInBoxEvent.OnCancelClicked)
        },
        trailingTextLayoutId = "hsi_fts_mesh_whats_in_the_box_screen_button_cancel",
    ) {
        FTSMeshWhatsInBoxScreenContent(
            state,
            onEvent
        )
    }
}

/**
 * Each text has a default taken from LocalLanguageService while composing, so callers such as
 * previews or tests can pass literal strings instead.
 */
@Composable
fun FTSMeshWhatsInBoxScreenContent(
    state: FTSMeshWhatsInBoxState,
    onEvent: (FTSMeshWhatsInBoxEvent) -> Unit,
    titleText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_whats_in_the_box_screen_title),
    bulletText1: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_whats_in_the_box_screen_bullet_1),
    bulletText2: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_whats_in_the_box_screen_bullet_2),
    bulletText3: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_whats_in_the_box_screen_bullet_3),
    looksGoodText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_whats_in_the_box_screen_button_primary),
    somethingMissingText: String = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_whats_in_the_box_screen_button_secondary),
) {
    val values = LocalTWValues.current

    Column(
        modifier = Modifier
            .padding(values.paddings.screen)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With enabled set to true and an empty body, this consumes system back presses for as
        // long as the content is in composition.
        BackHandler(enabled = true) {
            //do nothing , just to disable back button
        }

        // The dialog is drawn only while the state flag is true. Dismissing it, the right button
        // (go back) and the left button (exit) each emit a different event, and the handler
        // decides what closes it.
        if (state.isCancelDialogVisible) {
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(R.string.hsi_confirm_abort_first_title),
                subTitleText = LocalLanguageService.current.getFormattedString(R.string.hsi_confirm_abort_first_message),
                rightButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_action_go_back),
                leftButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_action_exit),
                onDismissRequest = {
                    onEvent(FTSMeshWhatsInBoxEvent.OnDismissDialog)
                },
                onRightButtonClick = {
                    onEvent(FTSMeshWhatsInBoxEvent.OnGoBackClicked)
                },
                onLeftButtonClick = {
                    onEvent(FTSMeshWhatsInBoxEvent.OnExitClicked)
                }
            )
        }

        // rememberSaveable keeps the sheet open across configuration changes. This flag is not
        // part of FTSMeshWhatsInBoxState.
        var isSupportBottomSheetVisible by rememberSaveable {
            mutableStateOf(false)
        }

        // The sheet's close callback clears the local flag; without it, the sheet would reopen on
        // the next recomposition.
        FTSSupportBottomSheet(isSupportBottomSheetVisible) {
            isSupportBottomSheetVisible = false
        }

        //Illustration
        Spacer(modifier = Modifier.height(values.literals.spacerHeight))
        // Tags the illustration with Role.Image and a localized content description.
        // mergeDescendants is false, so it is announced as its own accessibility node.
        TWIllustration(
            illustration = R.drawable.ic_fts_mesh_whats_in_the_box,
            modifier = Modifier.semanticModifier(
                identifier = "hsi_fts_mesh_whats_in_the_box_screen_image",
                contentDescription = LocalLanguageService.current.getFormattedString(R.string.hsi_fts_mesh_whats_in_the_box_screen_description),
                mergeDescendants = false,
                role = Role.Image,
            ),
        )

        // Title
        Spacer(modifier = Modifier.height(values.literals.titleSpacing))
        TWText(
            text = titleText,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    identifier = "hsi_fts_mesh_whats_in_the_box_screen_textview_title"
                ),
            style = subtitleTextStyle,
            color = LocalTWTheme.current.currentColours.text.primary
        )

        // The gap before the first bullet reuses the title spacing, while the gaps between bullets
        // use bulletSpacing.
        Spacer(modifier = Modifier.height(values.literals.titleSpacing))
        renderTextWithBulletPoint(
            bulletText1,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    identifier = "hsi_fts_mesh_whats_in_the_box_screen_textview_bullet1"
                )
        )

        Spacer(modifier = Modifier.height(values.paddings.bulletSpacing))
        renderTextWithBulletPoint(
            bulletText2,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    identifier = "hsi_fts_mesh_whats_in_the_box_screen_textview_bullet2"
                )
        )

        Spacer(modifier = Modifier.height(values.paddings.bulletSpacing))
        renderTextWithBulletPoint(
            bulletText3,
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(
                    identifier = "hsi_fts_mesh_whats_in_the_box_screen_textview_bullet3"
                )
        )
        Spacer(modifier = Modifier.weight(1f))

        // The primary button confirms that the contents are complete and emits OnLooksGoodClicked.
        // The screen itself does nothing else on that tap.
        TWPrimaryButton(
            text = looksGoodText, modifier = Modifier
                .fillMaxWidth(),
            testTag = "hsi_fts_mesh_troubleshoot_placement_guide_step4_screen_button_primary"
        ) {
            onEvent(FTSMeshWhatsInBoxEvent.OnLooksGoodClicked)
        }

        Spacer(modifier = Modifier.height(values.paddings.buttonSpacing))
        TWTextButton(
            text = somethingMissingText,
            modifier = Modifier
                .fillMaxWidth(),
            layoutId = "hsi_fts_mesh_whats_in_the_box_screen_button_secondary"
        ) {
            // The local flag is set before the event is emitted, so the sheet opens whatever the
            // handler does with OnSomethingsMissingClicked.
            isSupportBottomSheetVisible = true
            onEvent(FTSMeshWhatsInBoxEvent.OnSomethingsMissingClicked)
        }
    }
}

/**
 * Calls the content composable directly, without FTSBaseScreen, so the preview shows neither the
 * cancel action nor the base screen chrome.
 */
@Preview()
@Composable
fun FTSMeshWhatsInBoxScreenPreview() {
    // Builds the state with false as its only argument and uses a no-op handler, so taps in the
    // preview have no effect outside this composable.
    FTSMeshWhatsInBoxScreenContent(FTSMeshWhatsInBoxState(false), onEvent = {})
}
