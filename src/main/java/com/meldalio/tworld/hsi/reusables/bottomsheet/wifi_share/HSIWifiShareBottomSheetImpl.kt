package com.meldalio.tworld.hsi.reusables.bottomsheet.wifi_share

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.meldalio.tworld.hsi.R
import com.meldalio.tworld.hsiinterface.reusables.IHSIWifiShareBottomSheet
import com.meldalio.tworld.reusables.appearance.theme.LocalTWTheme
import com.meldalio.tworld.reusables.sheets.TWBottomSheet
import com.meldalio.tworld.routersdkinterface.domain.model.Network
import com.meldalio.tworld.routersdkinterface.interfaces.IRouterCommunicationManager
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.meldalio.tworld.twcore.extensions.getFormattedString

class HSIWifiShareBottomSheetImpl(
    private val routerCommunicationManager: IRouterCommunicationManager
) : IHSIWifiShareBottomSheet {

    @Composable
    override fun WifiSharingBottomSheet(
        isOpen: Boolean,
        routerUniqueId: String,
        network: Network?,
        onShareOptionClickEvent: () -> Unit,
        onShowPasswordClickEvent: () -> Unit,
        onUserLandsOnBSEvent: () -> Unit,
        onChangeNetworkClickEvent: (Network) -> Unit,
        onDismissRequest: () -> Unit,
    ) {
        val viewModel = hiltViewModel<ConnectWifiShareBottomSheetViewModel>()
        val state by viewModel.state.collectAsStateWithLifecycle()
        val qrThemeColor = LocalTWTheme.current.currentColours.colorA1.primary

        // With a null network nothing is drawn, even when isOpen is true. The view model and state
        // are obtained above this return, so they are fetched on every composition whatever the
        // network.
        network ?: return

        val lifecycleOwner = LocalLifecycleOwner.current
        // Keyed only on the lifecycle owner, so the observer keeps the network and colour from
        // when it was registered. A later network or theme change is not picked up until the owner
        // changes.
        DisposableEffect(key1 = lifecycleOwner) {
            // Each time the screen resumes, report the landing and regenerate the QR code
            val observer = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_RESUME) {
                    onUserLandsOnBSEvent()
                    viewModel.onEvent(
                        ConnectWifiShareBottomSheetEvent.GenerateQRCodeForNetwork(network, qrThemeColor)
                    )
                }
            }
            // Adding an observer to an already resumed lifecycle delivers ON_RESUME at once, so
            // the first QR code is requested here.
            lifecycleOwner.lifecycle.addObserver(observer)

            onDispose {
                // Without removal, a replaced owner would keep firing landing events and QR
                // requests.
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
        TWBottomSheet(
            showBottomSheet = isOpen,
            onDismiss = {
                onDismissRequest()
                viewModel.onEvent(ConnectWifiShareBottomSheetEvent.OnNetworkCloseEvent)
            },
            title = LocalLanguageService.current.getFormattedString(R.string.lhs_lbl_connect_to),
        ) {
            WifiShareBottomSheetContent(
                ssid = network?.ssid.orEmpty(),
                state = state,
                routerCommunicationManager = routerCommunicationManager,
                routerUniqueId = routerUniqueId,
                network = network,
                onShareOptionClickEvent = onShareOptionClickEvent,
                onShowPasswordClickEvent = onShowPasswordClickEvent,
                onChangeNetworkClickEvent = onChangeNetworkClickEvent,
            )
        }
    }
}
