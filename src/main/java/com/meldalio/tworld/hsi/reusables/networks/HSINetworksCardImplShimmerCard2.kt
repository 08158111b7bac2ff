/*
 * Makes shimmerCard callable as an internal extension on HSINetworksCardImpl.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.runtime.Composable

@Composable
internal fun HSINetworksCardImpl.ShimmerCard() {
    shimmerCard()
}
