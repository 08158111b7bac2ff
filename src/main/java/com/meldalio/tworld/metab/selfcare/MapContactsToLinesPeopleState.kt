/*
 * Reducer that replaces the added-people list in the section state with the list given at
 * construction. All other fields are copied unchanged.
 */
package com.meldalio.tworld.metab.selfcare

import com.meldalio.tworld.selfcareinterface.model.local.SelfCareDeviceCardData

internal class MapContactsToLinesPeopleState(
    private val peopleNewList: ArrayList<SelfCareDeviceCardData>
): (SelfCareMETabSectionState) -> SelfCareMETabSectionState{
    override fun invoke(currentState: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return currentState.copy(
            selfCareAddedPeopleList = peopleNewList
        )
    }
}
