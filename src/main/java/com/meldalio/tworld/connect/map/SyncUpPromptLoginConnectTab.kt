/*
 * Draws a full-width card with a title above a localized log-in button on the left and a drawable
 * image on the right. A click on the button is passed straight to onLoginButtonClicked. The
 * composable keeps no state of its own. All spacing comes from the padding values in
 * LocalTWValues.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.overlineTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.shared.R as SharedR
import com.meldalio.tworld.twcore.R as CoreR

@Composable
fun SyncUpPromptLoginConnectTab(
    title: String,
    onLoginButtonClicked: () -> Unit,
) {
    // Read once here for the card's side insets. The later reads of LocalTWValues.current at this
    // point in the composition return the same values.
    val padding = LocalTWValues.current.paddings

    TWCard(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = padding.large, end = padding.large),
    ) {
        // Vertical centring lines the text column and the image up on one axis, whatever their
        // heights.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalTWValues.current.paddings.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The column's weight of 2 against the image's weight of 1 splits the row's free width
            // 2:1. For example, 300dp of free width gives 200dp to the column and 100dp to the
            // image.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .weight(2f),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TWText(
                    text = title,
                    color = LocalTWTheme.current.currentColours.text.primary,
                    style = overlineTextStyle
                )
                Spacer(
                    Modifier.height(
                        height = LocalTWValues.current.paddings.small
                    )
                )
                // The end padding keeps the button off the image while the button still fills the
                // column's width.
                TWOutlinedButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            end = LocalTWValues.current.paddings.medium
                        ),
                    text = LocalLanguageService.current.getFormattedString(
                        SharedR.string.connect_user_sync_up_auth_in_log_in_button
                    ),
                    onClick = { onLoginButtonClicked() }
                )
                // With SpaceEvenly arrangement, this spacer mirrors the one above the button so
                // the gaps stay balanced.
                Spacer(
                    Modifier.height(
                        height = LocalTWValues.current.paddings.small
                    )
                )
            }
            Spacer(
                Modifier.height(
                    height = LocalTWValues.current.paddings.small
                )
            )
            // A null contentDescription marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(CoreR.drawable.img_watchbattery),
                contentDescription = null,
                modifier = Modifier.weight(1f)
            )
        }
    }
}
