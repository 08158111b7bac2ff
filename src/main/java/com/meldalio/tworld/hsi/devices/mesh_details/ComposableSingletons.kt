/*
 * Two reusable composable lambdas, a right-pointing chevron icon and a localized label, share one
 * theme colour, darkBorderThick. Both read composition locals, so they must be invoked inside a
 * composition that provides the theme and language service.
 */
package com.meldalio.tworld.hsi.devices.mesh_details

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.reusables.texts.textstyles.hintTextStyle
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * A null content description keeps the chevron out of accessibility announcements.
 */
internal val iconLambda = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.ic_t_chevron_right),
        contentDescription = null,
        tint = LocalTWTheme.current.currentColours().darkBorderThick.color
    )
}

internal val textLambda = @Composable {
    TWText(
        text = LocalLanguageService.current.getFormattedString(R.string.lte_router_redesign_connected_devices),
        style = hintTextStyle.copy(color = LocalTWTheme.current.currentColours().darkBorderThick.color)
    )
}
