/*
 * Reducer with the same effect as MapLineUsageDataState: it swaps in new device and people card
 * lists together and leaves every other state field as it was.
 */
package com.meldalio.tworld.metab.selfcare

import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

internal class MapUpgradeEligibleDataState(
    private val deviceNewList: List<SelfCareDeviceCardData>,
    private val peopleNewList: List<SelfCareDeviceCardData>
): (SelfCareMETabSectionState) -> SelfCareMETabSectionState {
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(
            deviceList = deviceNewList,
            peopleList = peopleNewList
        )
    }
}
