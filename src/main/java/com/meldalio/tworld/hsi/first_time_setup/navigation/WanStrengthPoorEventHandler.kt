/*
 * Forwards each poor-WAN-strength screen event unchanged to the view model's onEvent, so the
 * screen gets a plain function instead of the view model.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength.FTSWANStrengthPoorEvent
import com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength.FTSWANStrengthPoorViewModel

internal class WanStrengthPoorEventHandler(
    private val viewModel: FTSWANStrengthPoorViewModel
) : (FTSWANStrengthPoorEvent) -> Unit {

    override fun invoke(event: FTSWANStrengthPoorEvent) =
        viewModel.onEvent(event)
}
