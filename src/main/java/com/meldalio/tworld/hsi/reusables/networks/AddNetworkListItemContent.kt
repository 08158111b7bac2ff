/*
 * Captures the arguments of one AddNetworkListItem call so the same call can be replayed later on
 * impl with a fresh Composer.
 */
package com.meldalio.tworld.hsi.reusables.networks

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// Restarts AddNetworkListItem when its recompose scope is invalidated.
internal class AddNetworkListItemContent(
    private val impl: HSINetworksCardImpl,
    private val isEnable: Boolean,
    private val onAddNetworkClicked: () -> Unit,
    private val changed: Int,
) : (Composer?, Int) -> Unit {
    /**
     * The force argument is ignored. The stored changed mask gets its lowest bit set and then
     * passes through updateChangedFlags.
     */
    override fun invoke(composer: Composer?, force: Int) {
        impl.AddNetworkListItem(
            isEnable = isEnable,
            onAddNetworkClicked = onAddNetworkClicked,
            composer = composer,
            changed = updateChangedFlags(changed or 0b0001)
        )
    }
}
