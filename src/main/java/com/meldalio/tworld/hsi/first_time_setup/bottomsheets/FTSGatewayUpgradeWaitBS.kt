package com.meldalio.tworld.hsi.first_time_setup.bottomsheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Asks the user to wait until the gateway upgrade finishes. Shown while displayBottomSheet is true.
 */
@Composable
fun showGatewayUpgradeWaitBottomSheet(
    onDismissBottomSheet: () -> Unit,
    onCloseButtonClicked: () -> Unit,
    displayBottomSheet: Boolean,
) {
    TWBottomSheet(
        isOpen = displayBottomSheet,
        onDismissRequest = onDismissBottomSheet,
        optionalSheetTitle = LocalLanguageService.current.getFormattedString(R.string.fts_gateway_upgrade_wait_title),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(LocalTWValues.current.paddings.sheetContent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TWText(
                modifier = Modifier.fillMaxWidth(),
                text = LocalLanguageService.current.getFormattedString(R.string.fts_gateway_upgrade_wait_description),
                style = getOverlineTextStyle(),
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonSpacing))
            TWPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = LocalLanguageService.current.getFormattedString(R.string.app_generic_close_btn_text),
                onClick = onCloseButtonClicked,
            )
        }
    }
}
