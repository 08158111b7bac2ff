/*
 * Shows a message centered beneath an icon, both in the theme's title text color, inside a box
 * padded by shared values from composition locals; the same vertical padding also sets the gap
 * between icon and text.
 */
package com.meldalio.tworld.reusables.texts

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.meldalio.tworld.reusables.R
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.texts.textstyles.getBodyTextStyle

/**
 * The icon defaults to the library's warning drawable but accepts any drawable resource id, and
 * warningMessage also serves as the icon's accessibility description.
 */
@Composable
fun TWTextWithTopImage(
    warningMessage: String,
    modifier: Modifier = Modifier,
    @DrawableRes optionalWarningIcon: Int = R.drawable.ic_warning,
) {
    Box(
        modifier = modifier.padding(
            horizontal = LocalTWValues.current.paddings.horizontal,
            vertical = LocalTWValues.current.paddings.vertical
        )
    ) {
        // Filling the box's width lets center alignment place icon and text in the middle of
        // whatever width the caller's modifier allows.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(id = optionalWarningIcon),
                contentDescription = warningMessage,
                tint = LocalTWTheme.current.colors.text.title
            )
            Spacer(modifier = Modifier.height(LocalTWValues.current.paddings.vertical))

            // The body style is copied with the title color so the text matches the icon tint
            // rather than keeping the style's own color.
            Text(
                text = warningMessage,
                style = getBodyTextStyle().copy(color = LocalTWTheme.current.colors.text.title),
                textAlign = TextAlign.Center
            )
        }
    }
}
