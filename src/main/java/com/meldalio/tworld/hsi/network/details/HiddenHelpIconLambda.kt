/*
 * Draws the help icon beside the hidden toggle heading, with a localized content description
 * looked up by numeric id. Tapping it runs OpenHiddenHelpLambda, which sends
 * OpenHiddenHelpBottomSheet through onEvent.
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

internal class HiddenHelpIconLambda(
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The click handler is remembered with onEvent as its key, so it is rebuilt only when
        // onEvent changes.
        Icon(
            painter = painterResource(id = R.drawable.tworld_config_info),
            contentDescription = LocalLanguageService.current
                .getFormattedString(2132019596),
            modifier = Modifier.clickable(onClick = remember(onEvent) { OpenHiddenHelpLambda(onEvent) })
        )
    }
}
