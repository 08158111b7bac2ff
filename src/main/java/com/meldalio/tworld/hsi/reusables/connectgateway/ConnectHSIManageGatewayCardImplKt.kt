/*
 * Draws a full-width card holding a row with a label-and-button column on the left and an
 * illustration on the right. Padding, spacing, colours and label strings all come from composition
 * locals (LocalTWValues, LocalTWTheme, LocalLanguageService), so the card must be composed where
 * those locals are provided. Its only behaviour is forwarding a press of the outlined button to
 * onManageButtonClicked. Each visible element carries a fixed test tag for UI tests.
 */
package com.meldalio.tworld.hsi.reusables.connectgateway

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun ConnectManageGatewayCardItem(onManageButtonClicked: () -> Unit) {
    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(LocalTWValues.current.paddings.card)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalTWValues.current.paddings.padding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The column's weight of 2f and the image's weight of 1f split the row's leftover
            // width two to one; for example, 300dp left after padding and the spacer gives the
            // column 200dp and the image 100dp.
            Column(modifier = Modifier
                .fillMaxHeight()
                .weight(2f, fill = true), verticalArrangement = Arrangement.SpaceEvenly, horizontalAlignment = Alignment.Start) {
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.connect_hsi_manage_gateway),
                    color = LocalTWTheme.current.currentColours().textColours.primary,
                    style = getOverlineTextStyle(),
                    modifier =  Modifier.semanticModifier(
                        testTag = "connect_hsi_widget_manage_label"
                    )
                )
                Spacer(Modifier.height(LocalTWValues.current.paddings.spacing))
                // The end padding keeps the button's edge clear of the spacer and image beside the
                // column.
                TWOutlinedButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.button_manage),
                    onClick = { onManageButtonClicked() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = LocalTWValues.current.paddings.padding),
                    testTag = "connect_hsi_widget_manage_button"
                )
            // This spacer sits inside the column after the button, adding a fixed gap beneath it.
            Spacer(Modifier.height(LocalTWValues.current.paddings.spacing))
            }
            Spacer(Modifier.width(LocalTWValues.current.paddings.spacing))
            // With a null contentDescription, accessibility services treat the picture as
            // decorative, and only its test tag identifies it.
            Image(
                painter = painterResource(id = R.drawable.ic_connect_mobile),
                contentDescription = null,
                modifier = Modifier
                    .weight(1f, fill = true)
                    .semanticModifier(testTag = "connect_hsi_widget_manage_image"),
            )
        }
    }
}
