/*
 * Shows the step for renaming a mesh access point: a title, a description, a single-line name
 * field and a continue button, inside the shared base screen that also offers a Cancel action. The
 * composables hold no state of their own. Every value they show comes from
 * HSIRenameAccessPointScreenState, and every user action goes out as an HSIRenameAccessPointEvent
 * through onEvent. Changes such as a new name, the loading flag or the dialog's visibility only
 * appear once the caller updates the state and this screen recomposes.
 */
package com.meldalio.tworld.hsi.devices.mesh_details.rename_access_point

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import com.meldalio.tworld.R
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.dialog.TWPrimaryDialog
import com.meldalio.tworld.reusables.inputs.TWTextFieldWithValue
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Entry point for the step: it places the content inside FTSBaseScreen and wires the base screen's
 * trailing Cancel text button to OnCancelClicked.
 */
@Composable
fun HSIRenameAccessPointScreen(state: HSIRenameAccessPointScreenState, onEvent: (HSIRenameAccessPointEvent) -> Unit) {
    FTSBaseScreen(
        true,
        "hsi_mesh_rename_access_point_screen_button_back",
        false,
        trailingTextButtonTextToAction = Pair("Cancel", { onEvent(HSIRenameAccessPointEvent.OnCancelClicked) }),
        trailingTextLayoutId = "hsi_mesh_rename_access_point_screen_button_skip",
    ) {
        HSIRenameAccessPointScreenContent(state, onEvent)
    }
}

/**
 * Lays out the step's body from top to bottom, with the continue button pushed below a weighted
 * spacer.
 */
@Composable
fun HSIRenameAccessPointScreenContent(state: HSIRenameAccessPointScreenState, onEvent: (HSIRenameAccessPointEvent) -> Unit) {
    Column(
        modifier = Modifier
            .padding(LocalTWValues.current.paddings.standard)
            .safeContentPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // While this content is composed, the system back press is captured and reported as
        // OnBackClicked instead of popping the screen directly.
        BackHandler(enabled = true) {
            onEvent(HSIRenameAccessPointEvent.OnBackClicked)
        }
        
        // The progress indicator is drawn in addition to the rest of the column, which is still
        // composed and stays interactive from this code's side.
        if (state.isLoading) {
            TWFullPageProgressIndicator()
        }
        
        // The dialog stays up for as long as the flag is true, so each of its callbacks must lead
        // the caller to clear isCancelDialogVisible, or it will keep showing.
        if (state.isCancelDialogVisible) {
            // The left button, labelled to continue setup, sends OnGoBackClicked. The right button
            // sends OnExitClicked, and dismissing outside the buttons sends OnDismissDialog, so
            // the caller can handle the three outcomes differently.
            TWPrimaryDialog(
                titleText = LocalLanguageService.current.getFormattedString(R.string.hsi_cancel_quest),
                subTitleText = LocalLanguageService.current.getFormattedString(R.string.hsi_cancel_quest_desc),
                leftButtonText = LocalLanguageService.current.getFormattedString(R.string.hsi_continue_setup),
                rightButtonText = LocalLanguageService.current.getFormattedString(R.string.act_cings),
                onDismissRequest = { onEvent(HSIRenameAccessPointEvent.OnDismissDialog) },
                onLeftButtonClick = { onEvent(HSIRenameAccessPointEvent.OnGoBackClicked) },
                onRightButtonClick = { onEvent(HSIRenameAccessPointEvent.OnExitClicked) }
            )
        }
        
        Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.screenTop))
        
        TWText(
            modifier = Modifier.fillMaxWidth().semanticModifier(id = "hsi_mesh_rename_access_point_screen_textview_title"),
            text = LocalLanguageService.current.getFormattedString(R.string.rename_ap),
            textStyle = getSubtitleTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary
        )
        
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.standard))
        
        TWText(
            modifier = Modifier.fillMaxWidth().semanticModifier(id = "hsi_mesh_rename_access_point_screen_textview_subtitle"),
            text = LocalLanguageService.current.getFormattedString(R.string.hsi_mesh_details_description),
            textStyle = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours.text.primary
        )
        
        Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.standard))
        
        // The field shows state.accessPointName and reports each edit as OnNameChange. The text on
        // screen changes only when the state is updated with the new value.
        TWTextFieldWithValue(
            modifier = Modifier.fillMaxWidth(),
            text = state.accessPointName,
            label = "Name",
            maxLength =state.accessPointName.length,
            onChange = { onEvent(HSIRenameAccessPointEvent.OnNameChange(it)) },
            enabled = true,
            singleLine = true,
            options = KeyboardOptions(keyboardType = KeyboardType.Text),
            // Clear button, only shown while a name is entered
            trailingIcon = { if(state.accessPointName.isNotEmpty())  IconButton(onClick = { onEvent(HSIRenameAccessPointEvent.OnCrossClicked) }) { Icon(imageVector = Icons.Filled.Close, contentDescription = null) }
            }
        )
        
        // Inside a Column, the weighted spacer takes the leftover height, placing the continue
        // button at the bottom of the available space.
        Spacer(modifier = Modifier.weight(1f))

        // Whether the button is enabled comes entirely from isContinueButtonEnable, so any name
        // validation is done by whoever builds the state, not here.
        TWPrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = LocalLanguageService.current.getFormattedString(R.string.association_continue),
            enabled = state.isContinueButtonEnable,
            layoutId = "hsi_mesh_rename_access_point_screen_button_primary",
            onClick = { onEvent(HSIRenameAccessPointEvent.OnContinueClicked) }
        )
    }
}
