package com.valsaro.commerce.presentation.screens.accessories

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.valsaro.commerce.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ErrorCard(title: String, description: String, onTryAgain: () -> Unit) {
    TWCard(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier.padding(LocalTWValues.current.paddings.cardPadding)) {
            TWText(text = title, color = LocalTWTheme.current.currentColours.texts.primary, style = getBodyTextStyle())
            TWText(text = description, color = LocalTWTheme.current.currentColours.texts.secondary, style = getCaptionTextStyle())
            TWTextButton(text = LocalLanguageService.current.getFormattedString(R.string.common_try_again), onClick = onTryAgain)
        }
    }
}
