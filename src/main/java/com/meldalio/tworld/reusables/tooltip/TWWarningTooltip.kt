/*
 * Shows a full-width warning row: a shrunken error icon beside the message text, both tinted with
 * the current theme's alert title colour and separated by the theme's item spacing. Colours and
 * spacing are read from composition locals, so the row follows whichever theme provider wraps it.
 */
package com.meldalio.tworld.reusables.tooltip

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.getHintTextStyle

@Composable
fun TWWarningTooltip(
    modifier: Modifier = Modifier,
    value: String
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(LocalTWValues.current.paddings.itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative only: with a null contentDescription, accessibility services read
        // just the text. The scale modifier draws the icon at 80% without changing its layout
        // size.
        Icon(
            painter = painterResource(id = R.drawable.icon_error),
            contentDescription = null,
            modifier = Modifier
                .scale(0.8f),
            tint = LocalTWTheme.current.currentColours().alertMessage.titleColor
        )

        TWText(
            text = value, style = getHintTextStyle().copy(
                color = LocalTWTheme.current.currentColours().alertMessage.titleColor
            )
        )
    }
}

/**
 * Calls the tooltip with a fixed sample message at full width.
 */
@Composable
internal fun TWWarningTooltipPreview() {
    TWWarningTooltip(
        modifier = Modifier.fillMaxWidth(1f),
        value = "Unable to retrieve data. Please try again."
    )
}
