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
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWPrimaryButton
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun FTSSkipChangingWifiNameAndPasswordBS(
    isOpen: Boolean,
    onDismissRequest: () -> Unit,
    onSkipAnywayClick: () -> Unit
) {
    TWBottomSheet(
        isOpen = isOpen,
        onDismissRequest = onDismissRequest,
        optionalSheetTitle = LocalLanguageService.current.getFormattedString(R.string.fts_skip_change_password_bs_title)
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = LocalTWValues.current.paddings.content)
                .padding(bottom = LocalTWValues.current.paddings.content),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            TWText(
                text = LocalLanguageService.current.getFormattedString(R.string.fts_skip_change_password_bs_description),
                color = LocalTWTheme.current.currentColours().text.primary,
                textStyle = getOverlineTextStyle(),
                modifier = Modifier.fillMaxWidth(1f)
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.textToButton))

            TWPrimaryButton(
                text = LocalLanguageService.current.getFormattedString(R.string.fts_skip_change_password_bs_secondary_button_text),
                modifier = Modifier.fillMaxWidth(1f),
                onClick = onDismissRequest
            )

            Spacer(modifier = Modifier.height(LocalTWValues.current.spacings.betweenButtons))

            TWTextButton(
                text = LocalLanguageService.current.getFormattedString(R.string.fts_skip_change_password_bs_primary_button_text),
                modifier = Modifier.fillMaxWidth(1f),
                onClick = onSkipAnywayClick
            )
        }
    }
}
