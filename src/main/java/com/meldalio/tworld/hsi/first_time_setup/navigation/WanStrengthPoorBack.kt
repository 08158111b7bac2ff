/*
 * Adapts the view model to a no-argument callback, so a system back press reaches it as the
 * OnBackPressed event.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength.FTSWANStrengthPoorEvent
import com.meldalio.tworld.hsi.first_time_setup.wan_strength.poorstrength.FTSWANStrengthPoorViewModel

internal class WanStrengthPoorBack(
    private val viewModel: FTSWANStrengthPoorViewModel
) : () -> Unit {

    override fun invoke() =
        viewModel.onEvent(FTSWANStrengthPoorEvent.OnBackPressed)
}
