/*
 * Clears the shared network state by replacing it with a null network and an empty string, which
 * drops any earlier selection.
 */
package com.meldalio.tworld.connect.map

import androidx.compose.runtime.MutableState
import com.meldalio.tworld.routersdkinterface.domain.model.Network

class MapUi5_1(
    private val networkToDisplay: MutableState<Pair<Network?, String>>,
) : Function0<Unit> {
    override fun invoke() {
        networkToDisplay.value = Pair(null, "")
    }
}
