/*
 * Shows a step where the user enters a new Wi-Fi name and password inside FTSBaseScreen, with both
 * fields drawn from the passed state and every user action reported through onEvent. The text
 * shown, the field errors and whether the submit button is enabled all come from the state, so
 * typing appears only once the caller feeds updated state back. The skip button instead opens a
 * confirmation bottom sheet. Its visibility is held locally in saveable state and mirrored to
 * onEvent as notifications.
 */
package com.meldalio.tworld.hsi.first_time_setup.customise_wifi_network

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
import com.meldalio.tworld.hsi.first_time_setup.base.FTSBaseScreen
import com.meldalio.tworld.hsi.first_time_setup.bottomsheets.FTSSkipChangingWifiNameAndPasswordBS
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.inputs.TWPasswordField
import com.meldalio.tworld.reusables.inputs.TWTmoTextField
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Holds no field data of its own; the only local state is the sheet's visibility flag.
 */
@Composable
fun FTSCustomiseWifiNetworkScreen(state: FTSCustomiseWifiNetworkState, onEvent: (FTSCustomiseWifiNetworkEvent) -> Unit) {

    FTSBaseScreen(true) {

        // rememberSaveable keeps the flag across configuration changes, so an open sheet stays
        // open after rotation. The state parameter never drives isOpen; the visibility events sent
        // to onEvent only inform the caller of this flag.
        var isSkipModifyWifiCredentialsBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
        // The sheet is always composed and shown only through isOpen. Dismissing reports false,
        // while confirming sends only OnConfirmSkip and no false visibility event.
        FTSSkipChangingWifiNameAndPasswordBS(
            onDismissRequest = {
                isSkipModifyWifiCredentialsBottomSheetVisible = false
                onEvent(FTSCustomiseWifiNetworkEvent.OnSkipModifyCredentialsBottomSheetEvent(false))
            },
            onSkipAnywayClick = {
                isSkipModifyWifiCredentialsBottomSheetVisible = false
                onEvent(FTSCustomiseWifiNetworkEvent.OnConfirmSkip)
            },
            isOpen = isSkipModifyWifiCredentialsBottomSheetVisible
        )




        // These composition locals must be provided by an ancestor, since language, colours and
        // paddings are all read from them here.
        val languageService = LocalLanguageService.current
        val textColours = LocalTWTheme.current.currentColours().text
        val paddings = LocalTWValues.current.paddings

        // The large padding wraps the whole column, and the content scrolls when the fields and
        // buttons do not fit the height.
        Column(
            modifier = Modifier
                .padding(paddings.large)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            TWText(
                text = languageService.getFormattedString(R.string.Cha_n022_NchangeWifi),
                modifier = Modifier.fillMaxWidth(),
                style = getSubtitleTextStyle(),
                color = textColours.primary
            )

            Spacer(modifier = Modifier.height(paddings.medium))

            TWText(
                text = languageService.getFormattedString(R.string.Cha_n022_NSubtext),
                modifier = Modifier.fillMaxWidth(),
                style = getOverlineTextStyle(),
                color = textColours.primary
            )

            Spacer(modifier = Modifier.height(paddings.large))

            // Each edit sends OnWifiSSIDChange with the complete new text rather than a diff. The
            // handler has to update enteredSSID for the field to reflect the edit.
            TWTmoTextField(
                label = languageService.getFormattedString(R.string.Cha_n022_ReWifiNname),
                text = state.enteredSSID,
                onChange = { onEvent(FTSCustomiseWifiNetworkEvent.OnWifiSSIDChange(it)) },
                modifier = Modifier.fillMaxWidth(),
                errorMessage = state.ssidFieldError
            )

            Spacer(modifier = Modifier.height(paddings.large))

            // Works like the name field: OnWifiPasswordChange carries the whole new password, and
            // passwordFieldError is drawn from state.
            TWPasswordField(
                text = state.enteredPassword,
                onChange = { onEvent(FTSCustomiseWifiNetworkEvent.OnWifiPasswordChange(it)) },
                modifier = Modifier.fillMaxWidth(),
                label = languageService.getFormattedString(R.string.Cha_n022_ReWifiPPass),
                errorMessage = state.passwordFieldError
            )

            Spacer(modifier = Modifier.weight(1f))

            // OnSubmitClick carries no values, so the handler must use the SSID and password it
            // stored from earlier change events. Clicks are possible only while
            // state.isPrimaryButtonEnabled is true.
            TWPrimaryButton(
                text = languageService.getFormattedString(R.string.Cha_n022_CnfrmWifi),
                modifier = Modifier.fillMaxWidth(),
                onClick = { onEvent(FTSCustomiseWifiNetworkEvent.OnSubmitClick) },
                enabled = state.isPrimaryButtonEnabled
            )

            Spacer(modifier = Modifier.height(paddings.small))

            // The local flag is set before the event is sent, so the sheet opens whatever the
            // caller does with OnSkipModifyCredentialsBottomSheetEvent(true).
            TWTextButton(
                text = languageService.getFormattedString(R.string.Cha_n022_CnclWifi),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    isSkipModifyWifiCredentialsBottomSheetVisible = true
                    onEvent(FTSCustomiseWifiNetworkEvent.OnSkipModifyCredentialsBottomSheetEvent(true))
            })

            Spacer(modifier = Modifier.height(paddings.medium))
        }

    }
}
