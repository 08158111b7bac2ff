package com.meldalio.tworld.metab.selfcare

import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

/**
 * Like MapLineUsageDataState, this swaps both lists wholesale in a single state update.
 */
internal class MapUpgradeEligibleDataState(
    private val deviceNewList: ArrayList<SelfCareDeviceCardData>,
    private val peopleNewList: ArrayList<SelfCareDeviceCardData>
): (SelfCareMETabSectionState) -> SelfCareMETabSectionState {
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(
            selfCareLineList = deviceNewList,
            selfCareAddedPeopleList = peopleNewList
        )
    }
}
