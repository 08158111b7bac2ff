/*
 * A no-argument callback that sets the shared visibility state to false when invoked.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.runtime.MutableState

class NetworksListCard11 (
    private val visibleState: MutableState<Boolean>,
    ) : (() -> Unit) {
        override fun invoke() {
            visibleState.value = false
        }
    }
