/*
 * Returns a copy of the state whose canShowDynamicCards equals the flag given at construction,
 * with every other field unchanged.
 */
package com.meldalio.tworld.metab.selfcare

internal class DynamicCardsAvailabilityUpdate(
        private val isDynamicCardsAvailable: Boolean
) : (SelfCareMETabSectionState)
-> SelfCareMETabSectionState {
    override fun invoke(prevState: SelfCareMETabSectionState):
            SelfCareMETabSectionState {
        return prevState.copy(
                canShowDynamicCards = isDynamicCardsAvailable
        )
    }
}
