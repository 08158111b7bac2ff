/*
 * Draws the drive bottom sheet header as a full-width, vertically centred row. A localized hint
 * text sits at the start, and a logo icon is pushed to the far end by a weighted spacer. Padding
 * comes from the standard value in TWValues, and the text colour is the primary text colour from
 * TWColours.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

class DriveBottomSheetHeader(private val values: TWValues, private val colours: TWColours) {
    @Suppress("FunctionName")
    @Composable
    operator fun invoke() {
        // `run` simply returns the standard padding, which is applied on every side of the row.
        val paddingValue = values.paddings.run {
            standard
        }
        // The string template turns whatever getFormattedString returns into a String for TWText.
        val headerRobotoHint = "${
            getFormattedString(
                LocalLanguageService.current, 
                R.string.robotoHint
            )
        }"

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValue),
            verticalAlignment = Alignment.CenterVertically

        ) {
            TWText(
                text = headerRobotoHint,
                color = colours.text.primary,
                style = getHintTextStyle()
            )
            // Weight 1 with fill = true takes all leftover width, so the icon stays at the row's
            // end whatever the text length.
            Spacer(modifier = Modifier.weight(1F, true))
            Icon(
                painter = painterResource(id = R.drawable.tmd_logo),
                contentDescription = ""
            )
        }
    }
}
