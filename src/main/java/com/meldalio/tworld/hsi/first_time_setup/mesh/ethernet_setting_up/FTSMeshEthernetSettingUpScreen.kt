/*
 * Shows the progress screen for the Ethernet stage of mesh first-time setup: a looping animation,
 * a progress bar, a title and a description, plus a cancel dialog when the state asks for it. Data
 * flows one way: the caller passes in an FTSMeshEthernetSettingUpState, and each user action goes
 * back out as an FTSMeshEthernetSettingUpEvent through onEvent. The outer screen wraps the content
 * in FTSBaseScreen, and the content swallows system back presses, so leaving the screen depends on
 * the caller handling those events.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.ethernet_setting_up

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.lottie.TWLottieAnimation
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point for the navigation graph; it adds no state of its own and only forwards state and
 * onEvent to the content.
 */
@Composable
fun FTSMeshEthernetSettingUpScreen(
    state: FTSMeshEthernetSettingUpState,
    onEvent: (FTSMeshEthernetSettingUpEvent) -> Unit,
) {
    // With the back button hidden and the BackHandler in the content this screen ignores back
    // navigation.
    FTSBaseScreen(
        false,
        content = { FTSMeshEthernetSettingUpScreenContent(state = state, onEvent = onEvent) }
    )
}

/**
 * The title and description default to localized strings read at composition time, and callers may
 * pass other text instead.
 */
@Composable
fun FTSMeshEthernetSettingUpScreenContent(
    state: FTSMeshEthernetSettingUpState,
    onEvent: (FTSMeshEthernetSettingUpEvent) -> Unit,
    titleText: String = getFormattedString(LocalLanguageService.current, R.string.ethernet_setting_up_screen_title),
    descriptionText: String = getFormattedString(LocalLanguageService.current, R.string.ethernet_setting_up_screen_description)

) {
    // Padding is applied before verticalScroll, so the scrolling area sits inside the screen
    // margins and long text on small displays can still be reached.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalTWValues.current.paddings.screen)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // While this content is in composition, this handler takes every system back press, and
        // its empty lambda emits no event, so back neither leaves the screen nor opens the cancel
        // dialog.
        BackHandler { /* Do nothing here to disable the default back */ }

        //region - CANCEL DIALOG
        if(state.isCancelDialogVisible) {

            // These strings are resolved only while the dialog is shown, because this block
            // composes only when isCancelDialogVisible is true, a flag this composable never
            // changes itself.
            val dialogTitle = getFormattedString(LocalLanguageService.current, R.string.ethernet_setting_up_cancel_dialog_title)
            val dialogText = getFormattedString(LocalLanguageService.current, R.string.ethernet_setting_up_cancel_dialog_text)
            val confirmButtonText = getFormattedString(LocalLanguageService.current, R.string.ethernet_setting_up_cancel_dialog_confirm_button_text)
            val dismissButtonText = getFormattedString(LocalLanguageService.current, R.string.ethernet_setting_up_cancel_dialog_dialog_button_text)

            // The right button shows the confirm text and sends OnGoBackClicked, and the left
            // button shows the dismiss text and sends OnExitClicked; a dismiss request from
            // outside the buttons sends OnDismissDialog.
            TWPrimaryDialog(
                titleText = dialogTitle,
                subTitleText = dialogText,
                rightButtonText = confirmButtonText,
                leftButtonText = dismissButtonText,
                onDismissRequest = {
                    onEvent.invoke(FTSMeshEthernetSettingUpEvent.OnDismissDialog)
                },
                onRightButtonClick = {
                    onEvent.invoke(FTSMeshEthernetSettingUpEvent.OnGoBackClicked)
                },
                onLeftButtonClick = {
                    onEvent.invoke(FTSMeshEthernetSettingUpEvent.OnExitClicked)
                }
            )
        }
        //endregion

        TWLottieAnimation(
            modifier = Modifier
                .size(LocalTWValues.current.literals.lottieSize)
                .semanticModifier(
                contentDescription = getFormattedString(LocalLanguageService.current, R.string.ethernet_setting_up_screen_lottie_talkback),
                testTag = "hsi_mesh_ethernet_setting_up_screen_lottie",
                role = Role.Image
            ),
            lottieFile = R.raw.mesh_ethernet_setting_up
        )

        // Spacer heights come from the shared theme values so the gaps stay consistent with the
        // other setup screens.
        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacerHeight))

        // The progress value is a fraction where 0 is empty and 1 is full, so a state progress of
        // 0.25 fills a quarter of the bar.
        LinearProgressIndicator(
            progress = state.progress,
            color = LocalTWTheme.current.currentColours.progressIndicator.indicatorColor
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.spacerHeight))

        // The test tag gives UI tests a stable way to find the title.
        TMText(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_mesh_ethernet_setting_up_screen_textview_title"),
            text = titleText,
            style = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary
        )

        Spacer(modifier = Modifier.height(LocalTWValues.current.literals.subtitleSpacing))

        TMText(
            modifier = Modifier
                .fillMaxWidth()
                .semanticModifier(testTag = "hsi_mesh_ethernet_setting_up_screen_textview_subtitle"),
            text = descriptionText,
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary
        )
    }
}

/**
 * Renders only the content with a default state and a no-op handler, so the FTSBaseScreen wrapper
 * is absent and any events are dropped.
 */
@Composable
private fun FTSEthernetSettingUpScreenPreview() {
    FTSMeshEthernetSettingUpScreenContent(
        state = FTSMeshEthernetSettingUpState(),
        onEvent = {}
    )
}
