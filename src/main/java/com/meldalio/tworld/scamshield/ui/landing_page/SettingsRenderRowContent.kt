/*
 * Lays out the inside of a settings entry along a row. It places an optional circular image, then
 * a weighted column with the title over the subtitle, then a weighted spacer, then a trailing
 * icon. As a RowScope extension it can only be called inside row content, such as the button in
 * SettingsRenderButton, which makes the weight modifiers available. Every element gets a test tag.
 * Both text tags embed the title, so entries with different titles get different tags.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.texts.TMText
import com.meldalio.tworld.reusables.texts.textstyles.bodies3Regular
import com.meldalio.tworld.reusables.texts.textstyles.labels4Medium
import com.meldalio.tworld.reusables.utils.testTagIs
import com.meldalio.tworld.scamshield.reusables.ScamShieldValues

// Row content of the settings button: optional leading image, title and subtitle column, trailing icon.
@Composable
fun RowScope.renderSettingsRowContent(
    title: String,
    subtitle: String,
    endIcon: Int,
    imageInt: Int,
    values: TWValues,
    colours: TWColours,
    ssValues: ScamShieldValues,
) {
    // -1 means no image, and the row then begins with the text column; any other value is used as
    // a drawable resource id.
    if (imageInt != -1) {
        // Modifier order matters here. The size is fixed first, then the clip makes it circular
        // and the background fills that circle. The 2.dp padding comes after, so the picture sits
        // inset inside a coloured ring.
        Image(
            painter = painterResource(id = imageInt),
            contentDescription = null,
            modifier = Modifier
                .size(values.sizes.settingsImage)
                .clip(CircleShape)
                .background(colours.content.imageBackground)
                .padding(2.dp)
                .testTagIs(
                    testTag = "scamshield_landing_page_image_settings"
                ),
        )
    }
    // The fixed-size image and icon are measured first. This column and the spacer below then
    // split the leftover width by their weights; for example, weights 3 and 1 give the text three
    // quarters.
    Column(
        modifier = Modifier
            .weight(ssValues.weights.settingsText)
            .padding(horizontal = values.paddings.settingsText),
    ) {
        TMText(
            text = title,
            style = labels4Medium().copy(color = colours.content.primaryText),
            modifier = Modifier.testTagIs(
                contentDescription = title,
                testTag = "scamshield_landing_page_text_settings_title_$title",
            ),
        )
        Spacer(
            modifier = Modifier
                .height(values.spacers.settingsTextGap),
        )
        // The subtitle tag is built from the title rather than the subtitle, so it matches the
        // title tag's suffix.
        TMText(
            text = subtitle,
            style = bodies3Regular().copy(color = colours.content.secondaryText),
            modifier = Modifier.testTagIs(
                contentDescription = subtitle,
                testTag = "scamshield_landing_page_text_settings_subtitle_$title",
            ),
        )
    }
    Spacer(
        modifier = Modifier
            .weight(ssValues.weights.settingsSpacer),
    )

    // The icon's test tag and Button role are the same for every entry, whatever its title.
    Icon(
        painter = painterResource(id = endIcon),
        contentDescription = null,
        modifier = Modifier
            .size(values.sizes.settingsIcon)
            .testTagIs(
                testTag = "scamshield_landing_page_text_settings_navigate_to_manage_experience",
                role = Role.Button,
            ),
        tint = colours.content.primaryText,
    )
}
