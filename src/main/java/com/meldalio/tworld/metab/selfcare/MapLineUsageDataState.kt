/*
 * Reducer holding new device and people card lists. It writes both into the state in one copy, so
 * the two lists change in a single update rather than two.
 */
package com.meldalio.tworld.metab.selfcare

import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

internal class MapLineUsageDataState(
    private val deviceNewList: List<SelfCareDeviceCardData>,
    private val peopleNewList: List<SelfCareDeviceCardData>
) : (SelfCareMETabSectionState) -> SelfCareMETabSectionState {
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(
            deviceList = deviceNewList,
            peopleList = peopleNewList
        )
    }
}
