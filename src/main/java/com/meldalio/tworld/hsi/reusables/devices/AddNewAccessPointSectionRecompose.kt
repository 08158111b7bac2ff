/*
 * Replays card.AddNewAccessPointSection with the card, state and callback captured here, so that a
 * Composer can call it again through the (Composer, Int) function shape.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.meldalio.tworld.routersdkinterface.domain.model.master.RouterMasterData

internal class AddNewAccessPointSectionRecompose(
    private val card: HSIDevicesCardImpl,
    private val state: RouterMasterData,
    private val onClick: () -> Unit,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, numChanged: Int) {
        // The saved flags are passed on with their lowest bit set.
        card.AddNewAccessPointSection(state, onClick, composer, updateChangedFlags(changed or 1))
    }
}
