package com.meldalio.tworld.metab.selfcare

import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

/**
 * Replaces the line and people lists together, so one state update carries both.
 */
internal class MapLineUsageDataState(
    private val deviceNewList: ArrayList<SelfCareDeviceCardData>,
    private val peopleNewList: ArrayList<SelfCareDeviceCardData>
) : (SelfCareMETabSectionState) -> SelfCareMETabSectionState {
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(
            selfCareLineList = deviceNewList,
            selfCareAddedPeopleList = peopleNewList
        )
    }
}
