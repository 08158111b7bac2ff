/*
 * Draws one line of hint-styled text led by a status icon, with a single flag choosing between a
 * success and an error look. Sizes and colours are read at composition time from the LocalTWValues
 * and LocalTWTheme composition locals. The preview renders one sample message inside a padded,
 * themed column.
 */
package com.meldalio.tworld.reusables.texts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle

/**
 * With isSuccessAlert left false, the row shows the error drawable in the ordinary icon tint. With
 * true, it shows the success drawable tinted with the alert-message border colour. inRowAlignment
 * sets how the icon and the text line up vertically.
 */
@Composable
fun TWTextWithStatusIcons(
    text: String,
    modifier: Modifier = Modifier,
    inRowAlignment: Alignment.Vertical = Alignment.CenterVertically,
    isSuccessAlert: Boolean = false,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = inRowAlignment,
    ) {
        val drawableRes = painterResource(
            if (isSuccessAlert) {
                R.drawable.success_status
            } else {
                R.drawable.error_status
            }
        )

        // The icon is sized as a square by borderWidthThick from the literals set, not by an icon
        // size, so changing that literal also resizes this icon.
        val iconModifier = Modifier
            .size(LocalTWValues.current.literals.borderWidthThick)

        // contentDescription is the same fixed string in both states.
        Icon(painter = drawableRes, contentDescription = "status icon", modifier = iconModifier, tint = if (isSuccessAlert) LocalTWTheme.current.currentColours().alertMessage.borderColor else LocalTWTheme.current.currentColours().icon.tint)

        // Keeps a fixed gap of spacerWidth between the icon and the text.
        Spacer(Modifier.width(LocalTWValues.current.literals.spacerWidth))

        // The text colour stays text.primary in both states, so only the icon and its tint show
        // which status applies.
        TWText(
            text = text,
            style = getHintTextStyle(),
            color = LocalTWTheme.current.currentColours().text.primary
        )
    }


}

@Preview(name = "TWTextWithLeading", device = Devices.PHONE)
@Composable
fun TWTextWithStatusIconsPreview() {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(LocalTWTheme.current.currentColours().surface.background)
            .padding(LocalTWValues.current.paddings.large),
        verticalArrangement = Arrangement.spacedBy(
            LocalTWValues.current.paddings.large,
        ),
        horizontalAlignment = Alignment.Start
    ) {
            // Each string in the list makes one row filling the column width, and rows are
            // separated by the large padding.
            listOf("Something went wrong. Please check back later.").forEach { txt ->
                TWTextWithStatusIcons(
                    text = txt,
                    modifier = Modifier.fillMaxWidth(1f),
                )
            }
    }
}
