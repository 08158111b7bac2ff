package com.meldalio.tworld.scamshield.reusables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle
import com.meldalio.tworld.reusables.texts.textstyles.getCaptionTextStyle
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper

@Composable
fun ScamShieldCallLogCardUi(
    languageService: LanguageService?,
    modifier: Modifier = Modifier,
    callerNumber: String,
    callerName: String,
    date: String,
    analyticsHelper: IAnalyticsHelper,
    onItemClick: () -> Unit,
) {
    val colours = LocalTWTheme.current.currentColours
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClick)
            .padding(LocalTWValues.current.paddings.default),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Column {
            TWText(text = callerName.ifBlank { callerNumber }, style = getBodyTextStyle(), color = colours.text.primary)
            if (callerName.isNotBlank()) {
                TWText(text = callerNumber, style = getCaptionTextStyle(), color = colours.text.primary)
            }
        }
        TWText(text = date, style = getCaptionTextStyle(), color = colours.text.primary)
    }
}
