/*
 * Shows a clickable info icon that asks the screen, through onEvent, to open the WPA version help
 * sheet. The localized WPA mode tip text is also its accessibility description.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.foundation.clickable
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

@Composable
fun WpaVersionHelpIcon(
    onEvent: (ConnectNetworkDetailsEvent) -> Unit
) {
    // remember keyed on onEvent keeps the same click action across recompositions until a
    // different callback arrives.
    Icon(
        painter = painterResource(id = com.meldalio.tworld.assets.R.drawable.ic_info_circle),
        contentDescription = LocalLanguageService.current.getFormattedString(R.string.hsi_wpa_mode_tip_text),
        modifier = Modifier.clickable(onClick = remember(onEvent) {
            OpenWpaVersionHelpAction(onEvent)
        })
    )
}
