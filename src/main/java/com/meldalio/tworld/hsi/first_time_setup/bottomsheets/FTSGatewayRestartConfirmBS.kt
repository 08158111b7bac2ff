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
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Asks the user to confirm skipping the wait for the gateway restart; timeText is the time left.
 */
@Composable
fun FTSGatewayRestartConfirmBS(
    visible: Boolean,
    onDismiss: () -> Unit,
    onGoBack: () -> Unit,
    onSkipAnyway: () -> Unit,
    timeText: String,
) {
    val languageService = LocalLanguageService.current
    TWBottomSheet(
        isOpen = visible,
        onDismissRequest = onDismiss,
        optionalSheetTitle = languageService.getFormattedString(R.string.fts_gateway_restart_confirm_title),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(LocalTWValues.current.paddings.sheetContent),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            TWText(
                modifier = Modifier.fillMaxWidth(),
                text = languageService?.getTranslationWithArgs(R.string.fts_gateway_restart_confirm_description, timeText).toString(),
                style = getOverlineTextStyle(),
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.buttonSpacing))
            TWPrimaryButton(
                modifier = Modifier.fillMaxWidth(),
                text = languageService.getFormattedString(R.string.hsi_action_go_back),
                onClick = onGoBack,
            )
            TWTextButton(
                modifier = Modifier.fillMaxWidth(),
                text = languageService.getFormattedString(R.string.first_time_setup_skip_anyway),
                onClick = onSkipAnyway,
            )
        }
    }
}
