package com.valsaro.core.ui.components

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

/**
 * A reusable icon button component that supports custom styling
 * @param modifier Modifier for the button container
 * @param iconModifier Modifier for the icon
 * @param iconResourceId Resource ID for the icon
 * @param contentDescriptionResourceId Resource ID for accessibility description
 * @param tint Color for the icon
 * @param onIconClick Click handler for the button
 */
@Composable
fun TMTIconButton(
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    iconResourceId: Int,
    contentDescriptionResourceId: Int,
    tint: Color,
    onIconClick: () -> Unit,
) {
    // The outer modifier sizes the clickable container and touch target, while iconModifier only
    // affects the drawn icon.
    IconButton(
        onClick = onIconClick,
        modifier = modifier
    )
    {
        // The description always comes from a string resource, so the icon is always announced by
        // screen readers. The tint is applied over the drawable's own colors unless
        // Color.Unspecified is passed.
        Icon(
            painter = painterResource(id = iconResourceId),
            contentDescription = stringResource(id = contentDescriptionResourceId),
            modifier = iconModifier,
            tint = tint
        )
    }
}
