package com.meldalio.tworld.hsiinterface.reusables

import androidx.compose.runtime.Composable
import com.meldalio.tworld.routersdkinterface.domain.model.Network

/**
 * The caller owns visibility through isVisible and receives user actions only through the supplied
 * callbacks.
 */
interface IHSIWifiShareBottomSheet {
    /**
     * Composable method for render the Custom Wifi Share Bottom Sheet
     * Wifi share Composable used for share and copy wifi network details
     *
     */
    @Composable
    fun showWifiShareBottomSheet(isVisible: Boolean, title: String, network: Network, onShareClick: () -> Unit, onCopyClick: () -> Unit, onDismissRequest: () -> Unit, onShareTextChange: (String) -> Unit, onDoneClick: () -> Unit)
}
