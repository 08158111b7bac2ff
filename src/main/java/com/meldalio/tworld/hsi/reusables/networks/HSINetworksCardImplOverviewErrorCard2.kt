/*
 * Exposes overviewErrorCard as a public extension on HSINetworksCardImpl and passes the retry
 * callback through unchanged.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.runtime.Composable

@Composable
fun HSINetworksCardImpl.OverviewErrorCard(
    onTryAgainClick: () -> Unit,
) {
    overviewErrorCard(onTryAgainClick = onTryAgainClick)
}
