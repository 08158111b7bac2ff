/*
 * Wraps a Material 3 IconButton around an Icon, so callers pass drawable and string resource ids
 * instead of a painter and text, and a tap goes straight to onIconClick.
 */
package com.meldalio.tworld.feature.discoverinterface.ui.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun TWIconButton(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    @DrawableRes iconResourceId: Int,
    @StringRes contentDescriptionResourceId: Int,
    tint: Color,
    onIconClick: () -> Unit
) {
    IconButton(modifier = modifier, onClick = onIconClick) {
        // The content description comes from a string resource so screen readers can announce the
        // button; iconModifier styles only the icon, while modifier goes on the surrounding
        // button.
        Icon(
            painter = painterResource(id = iconResourceId),
            contentDescription = stringResource(id = contentDescriptionResourceId),
            modifier = iconModifier,
            tint = tint
        )
    }
}
