package com.meldalio.tworld.hsi.first_time_setup.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Bottom sheet composable explaining to the user why they need to wait "time"
 * before continuing.
 *
 * @param isOpen Whether the bottom sheet is visible.
 * @param onDismissRequest A callback function to be invoked when the user dismisses the bottom sheet.
 * @param onGotItClicked A callback function to be invoked when the user clicks the "Got It!" button.
 * @param time The amount of time the user needs to wait.
 */
@Composable
fun FTSGatewayRestartWhyWaitBS(
    isOpen: Boolean,
    onDismissRequest: () -> Unit,
    onGotItClicked: () -> Unit,
    time: String
) {
    // Visibility follows isOpen alone. Dismissing only calls onDismissRequest, so the caller must
    // set isOpen to false for the sheet to close.
    TWBottomSheet(
        isOpen = isOpen,
        onDismissRequest = onDismissRequest,
        optionalSheetTitle = LocalLanguageService.current.getFormattedString(resId = R.string.why_wait),
    ) {
        // Only time is forwarded, so the default descriptionText builds the message from
        // why_to_wait_text with time as its argument. The default button label applies too.
        FTSGatewayRestartWhyWaitBSContent(
            time = time,
            onGotItClicked = onGotItClicked
        )
    }
}

/**
 * Composable content for the bottom sheet explaining why the user needs to wait for the gateway to restart.
 *
 * @param time The amount of time the user needs to wait.
 * @param descriptionText The text to display explaining the situation.
 * @param gotItButtonText The text to display on the "Got It!" button.
 * @param onGotItClicked A callback function to be invoked when the user clicks the "Got It!" button.
 */
@Composable
fun FTSGatewayRestartWhyWaitBSContent(
    time: String,
    descriptionText: String = LocalLanguageService.current?.getTranslationWithArgs(
        resId = R.string.why_to_wait_text, time
    ).toString(),
    gotItButtonText: String = LocalLanguageService.current.getFormattedString(R.string.got_it),
    onGotItClicked: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(fraction = 1f)
            .padding(LocalTWValues.current.paddings.sheetContent),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The text fills the full width, so the Column's horizontal centering does not move it.
        TWText(
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            textStyle = getOverlineTextStyle(),
            text = descriptionText,
            textColor = LocalTWTheme.current.colours().text.primary,
        )
        // A Spacer with top padding puts a buttonTopSpacing gap between the description and the
        // button.
        Spacer(
            modifier = Modifier.padding(
                top = LocalTWValues.current.literals.buttonTopSpacing
            )
        )
        TWPrimaryButton(
            text = gotItButtonText,
            modifier = Modifier.fillMaxWidth(fraction = 1f),
            onClick = onGotItClicked,
        )
        // Keeps sheetBottom space below the button so it does not sit on the sheet's lower edge.
        Spacer(
            modifier = Modifier.padding(
                top = LocalTWValues.current.paddings.sheetBottom
            )
        )
    }
}

@Preview
@Composable
private fun FTSGatewayRestartWhyWaitBSPreview() {
    // Both texts are passed in, so the defaults that read LocalLanguageService are never evaluated
    // here. Because descriptionText is supplied, time is not used.
    FTSGatewayRestartWhyWaitBSContent(
        time = "",
        descriptionText =
            "Your gateway needs to be up and running for at least 2 " +
                    "minutes to continue.\n\n" +
                    "Once the Acme logo on the gateway screen disappears, " +
                    "wait 60 seconds before you continue.",
        gotItButtonText = "Got it!",
        onGotItClicked = {  }
    )
}
