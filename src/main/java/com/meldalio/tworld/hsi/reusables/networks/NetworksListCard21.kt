/*
 * The counterpart of NetworksListCard11: invoking it sets the shared visibility state to true.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.runtime.MutableState

class NetworksListCard21(
    private val visibleState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        visibleState.value = true
    }
}
