/*
 * Returns a RowScope lambda with one icon button that sends OpenGroupSettingsFlow through
 * handleAction when tapped, so the caller decides what that event opens.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

/**
 * Only colours is passed in, because the string comes from the composition-local language service.
 */
@Composable
internal fun TopBarGroupSelectedSettingsConfig(
    handleAction: (ConnectMapEvents) -> Unit,
    colours: TWColours,
): @Composable RowScope.() -> Unit = {

    IconButton(onClick = { handleAction(ConnectMapEvents.OpenGroupSettingsFlow) },
        modifier = Modifier.semanticModifier(testTag = "imageview_global_notifications")
    ) {
        // The description is resolved while composing, so it follows the current locale.
        Icon(
            painter = painterResource(id = R.drawable.dt_navigation_ic_arrow_chevron_left_small),
            contentDescription = LocalLanguageService.current.getFormattedString(R.string.cd_back),
            tint = colours.text.primary
        )
    }
}
