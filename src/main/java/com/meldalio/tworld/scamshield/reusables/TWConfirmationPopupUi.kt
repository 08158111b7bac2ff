package com.meldalio.tworld.scamshield.reusables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.window.Dialog
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSubtitleTextStyle

@Composable
fun TWConfirmationPopupUi(
    mainText: String,
    onClick: () -> Unit,
    styleXXL: Dp,
) {
    Dialog(onDismissRequest = onClick) {
        Card(modifier = Modifier.clickable(onClick = onClick)) {
            TWText(
                text = mainText,
                style = getSubtitleTextStyle(),
                color = LocalTWTheme.current.currentColours.text.primary,
                modifier = Modifier.padding(styleXXL)
            )
        }
    }
}
