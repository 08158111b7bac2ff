/*
 * Draws a card with a label and an outlined button on the left and a router picture on the right.
 * The card keeps no state. A button press only calls the callback the caller passes in. Text comes
 * from the current language service and sizes from the shared padding values, both read from
 * composition locals, so a parent must provide them. Test tags mark the label, the button and the
 * image for UI tests.
 */
package com.meldalio.tworld.hsi.reusables.setup_my_gateway

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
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
fun ConnectSetupGatewayCardItem(onManageButtonClicked: () -> Unit) {
    TWCard(
        modifier = Modifier
            .fillMaxSize()
            .padding(LocalTWValues.current.paddings.large)
    ) {
        // The row centres its children vertically, so the text column and the image line up on
        // their middle.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(LocalTWValues.current.paddings.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 2f and 1f weights split the width left after the fixed spacer. For example,
            // 300dp left over gives the column 200dp and the image 100dp.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(2f),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start,
            ) {
                // The text is looked up through the language service at composition, so it follows
                // that service's current language.
                val connectManageText =
                    LocalLanguageService.current.getFormattedString(R.string.connect_manage)
                TWText(
                    text = connectManageText,
                    style = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours().textColours.primary,
                    modifier = Modifier.semanticModifier(
                        tag = "connect_hsi_widget_manage_label"
                    )
                )
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.small))

                val connectModifyText =
                    LocalLanguageService.current.getFormattedString(R.string.connect_modify)

                // The end padding keeps the button's right edge clear of the spacer and image
                // beside it.
                TWOutlinedButton(
                    text = connectModifyText,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(end = LocalTWValues.current.paddings.medium),
                    testTag = "connect_hsi_widget_manage_button",
                    onClick = { onManageButtonClicked() }
                )
                Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.small))
            }
            Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.small))

            val imageModifier =
                Modifier
                    .weight(1f)
                    .semanticModifier(
                        tag = "connect_hsi_widget_manage_image"
                    )

            // A null contentDescription leaves the image out of accessibility announcements, so
            // only the label and button are read.
            Image(
                painter = painterResource(id = R.drawable.ic_connect_router),
                contentDescription = null,
                modifier = imageModifier,
            )
        }
    }
}
