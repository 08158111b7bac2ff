/*
 * Exposes showAllNetworkItem as an internal extension on HSINetworksCardImpl and forwards the
 * click callback unchanged.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.runtime.Composable

@Composable
internal fun HSINetworksCardImpl.ShowAllNetworkItem(
    onShowAllNetworkClicked: () -> Unit,
) {
    showAllNetworkItem(onShowAllNetworkClicked = onShowAllNetworkClicked)
}
