/*
 * Draws the details screen's app bar, with a title that depends on the add-new flag and a back
 * action that reports to the event handler.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.compose.runtime.Composable
import com.meldalio.tworld.reusables.appbars.TWBackTitleAppBar
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class ConnectNetworkDetailsTopBar(
    private val state: ConnectNetworkDetailsScreenState,
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Title string resource depends on whether a new network is being added
        val title = if (state.isFromAddNewNetwork) {
            LocalLanguageService.current.getFormattedString(2132019545)
        } else {
            LocalLanguageService.current.getFormattedString(2132019599)
        }

        // The back action only sends OnBackPressed and does not navigate on its own, unlike the
        // cancel click, which also dispatches a back press.
        TWBackTitleAppBar(title = title, action = {
            onEvent.invoke(ConnectNetworkDetailsEvent.OnBackPressed)
        })
    }
}
