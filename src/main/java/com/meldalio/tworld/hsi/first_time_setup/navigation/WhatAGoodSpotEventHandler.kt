/*
 * Forwards each good-spot screen event unchanged to the view model's onEvent, so the screen
 * receives a plain function rather than the view model.
 */
package com.meldalio.tworld.hsi.first_time_setup.navigation

import com.meldalio.tworld.hsi.first_time_setup.wan_strength.whats_a_good_spot.FTSWhatAGoodSpotViewModel
import com.meldalio.tworld.hsi.first_time_setup.wan_strength.whats_a_good_spot.FTSWhatsAGoodSpotEvents

internal class WhatAGoodSpotEventHandler(
    private val viewModel: FTSWhatAGoodSpotViewModel
) : (FTSWhatsAGoodSpotEvents) -> Unit {

    override fun invoke(event: FTSWhatsAGoodSpotEvents) =
        viewModel.onEvent(event)
}
