/*
 * Draws the notification arrow drawable as a decorative icon, padded on the start side and sized
 * from the passed values, and tinted with the primary image tint from the passed colours.
 */
package com.meldalio.tworld.connect.kids_watch.steps.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.appearance.values.TWValues

/**
 * Arrow
 */
@Composable
internal fun chartArrowIcon(
    colors: TWColours,
    values: TWValues,
) {
    // A null contentDescription makes accessibility services skip the icon.
    Icon(
        painter = painterResource(id = com.meldalio.tworld.connect.common.R.drawable.ic_notification_arrow),
        contentDescription = null,
        modifier = Modifier.padding(start = values.paddings.start).size(values.literals.iconSize),
        tint = colors.imagesTint.primary
    )
}
