/*
 * Renders a short connected-devices info line: localized text followed by a shrunken icon, both in
 * the theme's primary colour and centred vertically in one row.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource

import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getSmallAltTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal object HSIDevicesCardRowContentLambda {

    @Composable
    operator fun invoke(textButtonScope: RowScope) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The text comes from the language service provided through composition rather than
            // from a plain string resource lookup.
            val textValue = LocalLanguageService.current.getFormattedString(R.string.hsi_online_devices_connected_info)
            val smallAlt = getSmallAltTextStyle()
            // Copies the small alt style and changes only its colour, keeping the font and size of
            // the shared style.
            TWText(
                text = textValue,
                style = smallAlt.copy(color = LocalTWTheme.current.currentColours().primary.color),
            )
            // A scale of 0.8 shrinks only the drawn icon to 80%; the icon still takes its full
            // layout size in the row.
            Icon(
                painter = painterResource(R.drawable.ic_telekom_internet),
                contentDescription = null,
                modifier = Modifier.scale(0.8f),
                tint = LocalTWTheme.current.currentColours().primary.color,
            )
        }
    }
}
