/*
 * Builds a card that pairs a settings label and an outlined update button with an illustration,
 * and previews it in three configurations. The card keeps no state of its own: a button click goes
 * straight to the caller's callback. Spacing comes from LocalTWValues and colours from
 * LocalTWTheme, so both follow the current composition locals.
 */
package com.meldalio.tworld.connect.map

import android.content.res.Configuration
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.buttons.TWOutlinedButton
import com.meldalio.tworld.reusables.cards.TWCard
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getOverlineTextStyle
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * PlacesLocationSettingsCardItem is a composable function that represents a card item for location settings.
 *
 * @param onUpdateButtonClicked Callback function triggered when the update button is clicked.
 */
@Composable
fun PlacesLocationSettingsCardItem(onUpdateButtonClicked: () -> Unit) {
    TWCard(
        modifier = Modifier.fillMaxWidth().padding(LocalTWValues.current.paddings.large)
    ) {
        // Centring vertically keeps the image level with the text column when the two have
        // different natural heights.
        Row(
            modifier = Modifier.fillMaxWidth().padding(LocalTWValues.current.paddings.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 2f weight here against the image's 1f splits the width left after padding and
            // the fixed spacer in a 2:1 ratio, so 300dp of free width gives the column 200dp and
            // the image 100dp.
            Column(
                modifier = Modifier.fillMaxHeight().weight(2f),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                // Text comes from the LocalLanguageService formatter rather than directly from
                // resources, and the test tag lets UI tests find this node.
                TWText(
                    text = LocalLanguageService.current.getFormattedString(R.string.connect_home_sheet_places_setting_label),
                    style = getOverlineTextStyle(),
                    color = LocalTWTheme.current.currentColours().text.primary,
                    modifier = Modifier.semanticModifier(
                        testTag = "connect_home_sheet_places_setting_label"
                    )
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
                // The end padding adds a gap beyond the spacer between column and image, so the
                // full-width button stops short of the picture.
                TWOutlinedButton(
                    text = LocalLanguageService.current.getFormattedString(R.string.connect_home_sheet_places_setting_button),
                    modifier = Modifier.fillMaxWidth().padding(end = LocalTWValues.current.paddings.medium),
                    testTag = "connect_home_sheet_places_setting_button",
                    onClick = { onUpdateButtonClicked() }
                )
                Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.small))
            }
            Spacer(modifier = Modifier.width(LocalTWValues.current.paddings.small))
            // A null content description marks the image as decorative for accessibility services,
            // and Crop fills its weighted slot by trimming overflow rather than letterboxing.
            Image(
                painter = painterResource(id = R.drawable.img_connect_home_location_setting_image),
                contentDescription = null,
                modifier = Modifier.weight(1f).semanticModifier(
                    testTag = "connect_home_sheet_places_setting_image"
                ),
                contentScale = ContentScale.Crop
            )
        }
    }
}

/**
 * The Hebrew locale preview renders right-to-left, so the Row mirrors and the image appears at the
 * start side.
 */
@Preview(name = "PlacesLocationSettingsCardItem")
@Preview(name = "PlacesLocationSettingsCardItem-dark", uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(locale = "he", name = "PlacesLocationSettingsCardItem-rtl")
@Composable
fun PlacesLocationSettingsCardItemPreview() {
    // The empty lambda makes the button a no-op in previews.
    PlacesLocationSettingsCardItem { }
}
