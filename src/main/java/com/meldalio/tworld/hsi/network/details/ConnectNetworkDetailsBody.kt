/*
 * Decides what the body of the network details screen shows, based on the screen state and whether
 * a network was supplied. A loading flag adds a full-page progress indicator. An error flag shows
 * an error screen whose retry button sends OnTryAgainClick. Without an error, NetworkDetailUI is
 * shown for an existing network or when a new one is being added, and a short fallback message
 * appears otherwise.
 */
package com.meldalio.tworld.hsi.network.details

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.error.TWErrorScreen
import com.meldalio.tworld.reusables.progress.TWFullPageProgressIndicator
import com.meldalio.tworld.reusables.texts.TWText
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService

internal class ConnectNetworkDetailsBody(
    private val state: ConnectNetworkDetailsScreenState,
    private val onEvent: (ConnectNetworkDetailsEvent) -> Unit,
    private val networkModel: Network?,
    private val activity: ComponentActivity?,
) {
    @Composable
    operator fun invoke() {
        // This check stands apart from the branches below, so the indicator is drawn in addition
        // to, not instead of, the error screen or the details.
        if (state.isLoading) {
            TWFullPageProgressIndicator()
        }
        // The error screen takes priority: when isErrorFaced is true, networkModel is not looked
        // at.
        if (state.isErrorFaced) {
            TWErrorScreen(
                illustrationToShow = state.errorIllustration,
                title = LocalLanguageService.current.getFormattedString(2132019705),
                subtitle = LocalLanguageService.current.getFormattedString(2132019704),
                buttonText = LocalLanguageService.current.getFormattedString(2132019703),
                onTryAgainClick = {
                    onEvent.invoke(ConnectNetworkDetailsEvent.OnTryAgainClick)
                }
            )
        } else {
            // A null network only counts as normal when a new network is being added, and then the
            // details UI is built with no network.
            if (networkModel == null) {
                if (state.isFromAddNewNetwork)
                    NetworkDetailUI(
                        state = state,
                        onEvent = onEvent,
                        activity = activity,
                        networkModel = null
                    )
                else
                    Column(modifier = Modifier.fillMaxWidth()) {
                        // While loading, the fallback message is held back, so only the progress
                        // indicator shows until loading has finished.
                        if (!state.isLoading) {
                            Spacer(Modifier.height(LocalTWValues.current.literals.spacingLarge))
                            TWText("Network Details Could not be loaded")
                        }

                    }
            } else {
                // A network supplied without an error always gets the details UI, whatever the
                // isFromAddNewNetwork flag says.
                NetworkDetailUI(
                    state = state,
                    onEvent = onEvent,
                    activity = activity,
                    networkModel = networkModel
                )
            }
        }
    }
}
