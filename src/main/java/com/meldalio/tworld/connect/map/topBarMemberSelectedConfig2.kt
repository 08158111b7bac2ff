/*
 * Supplies the trailing action slot for the member-selected top bar, showing a notifications icon
 * that opens the group settings flow. When isShowGroupSettings is false, the returned lambda
 * composes nothing, leaving the slot empty.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.IconButton
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.reusables.utils.semanticModifier
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
internal fun topBarMemberSelectedConfig2(
    isShowGroupSettings: Boolean,
    handleAction: (ConnectMapEvents) -> Unit,
    colours: TWColours
): @Composable RowScope.() -> Unit {
    return {
        // The flag is captured once when this function runs, so a change only takes effect after
        // the function is called again.
        if (isShowGroupSettings) {
            IconButton(modifier = Modifier.semanticModifier(identifier = "imageview_global_notifications"),
                onClick = { handleAction(ConnectMapEvents.OpenGroupSettingsFlow) }) {
                // Here the Icon carries the localized description itself, because this
                // IconButton's modifier sets only an identifier.
                Icon(
                    painter = painterResource(id = R.drawable.ic_notifications_menu),
                    contentDescription = LocalLanguageService.current.getFormattedString(R.string.connect_map_notifications),
                    tint = colours.text.primary
                )
            }
        }
    }

}
