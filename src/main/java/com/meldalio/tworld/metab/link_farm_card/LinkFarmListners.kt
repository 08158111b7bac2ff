/*
 * Process-wide object exposing one shared, mutable nullable Boolean state flow.
 */
package com.meldalio.tworld.metab.link_farm_card

import kotlinx.coroutines.flow.MutableStateFlow

object LinkFarmListners {

    /**
     * Starts at null, so collectors see null before any true or false is set; equal consecutive
     * values are not re-emitted.
     */
    val stateFlow = MutableStateFlow<Boolean?>(null)

}
