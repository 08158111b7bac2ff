package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.Network

/**
 * The caller owns visibility through isOpen and receives user actions only through the supplied
 * callbacks.
 */
interface IHSIWifiShareBottomSheet {
    @Composable
    fun showWifiShareBottomSheet(
        isOpen: Boolean,
        routerUniqueId: String,
        network: Network?,
        onShareOptionClickEvent: () -> Unit,
        onShowPasswordClickEvent: () -> Unit,
        onUserLandsOnBSEvent: () -> Unit,
        onChangeNetworkClickEvent: (Network) -> Unit,
        onDismissRequest: () -> Unit,
    )
}
