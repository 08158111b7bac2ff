package com.meldalio.tworld.hsi.first_time_setup.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService

// The receiver is called when the sheet is dismissed.
@Composable
fun (() -> Unit).FTSWhatsBluetoothBS(
    isOpen: Boolean,
    onGotItClicked: () -> Unit,
) {
    val languageService: LanguageService = LocalLanguageService.current

    // The extension receiver is passed straight through as onDismissRequest. The "got it" button
    // calls only onGotItClicked, so closing the sheet after that click is up to the caller,
    // through isOpen.
    TWBottomSheet(
        isOpen = isOpen,
        onDismissRequest = this,
        optionalSheetTitle = languageService.getFormattedString(R.string.fts_bluetooth_base_title),
        sheetContent = {
            FTSWhatsBluetoothBSContent(
                onGotItClicked = onGotItClicked
            )
        }
    )
}

/**
 * Default values are read from LocalLanguageService only when the caller omits the argument, so
 * the preview's literal strings never touch the language service.
 */
@Composable
fun FTSWhatsBluetoothBSContent(
    descriptionText: String = LocalLanguageService.current
        .getFormattedString(R.string.fts_bluetooth_base_subtitle),
    gotItButtonText: String = LocalLanguageService.current
        .getFormattedString(R.string.fts_got_it_button),
    onGotItClicked: () -> Unit
) {
    val paddings = LocalTWValues.current.paddings

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                start = paddings.large,
                end = paddings.large,
                bottom = paddings.large
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TWText(
            text = descriptionText,
            modifier = Modifier.fillMaxSize(),
            style = getOverlineTextStyle(),
            color = LocalTWTheme.current.currentColours().textColours.main
        )
        Spacer(
            modifier = Modifier.height(LocalTWValues.current.literals.buttonTopSpacing)
        )
        TWPrimaryButton(
            text = gotItButtonText,
            modifier = Modifier.fillMaxSize(),
            onClick = onGotItClicked,
        )
        // This space comes after the button and adds to the column's large bottom padding, so the
        // gap below the button is both values together.
        Spacer(
            modifier = Modifier.height(paddings.xxLarge)
        )
    }
}

@Composable
private fun FTSWhatsBluetoothBSPreview() {
    // Literal strings keep this preview independent of the string resources.
    FTSWhatsBluetoothBSContent(
        descriptionText = "Bluetooth is the standard for short-distance wireless connections between electronic devices. Because it doesn't rely on Wi-Fi, mobile data, or cellular networks, as long as devices have Bluetooth and are close, they can use Bluetooth as a two-way communication.",
        gotItButtonText = "Got it!",
        onGotItClicked = {}
    )
}
