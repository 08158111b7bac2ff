/*
 * Returns a copy of the state with isOpenSelfCareApp set to true and all other fields unchanged.
 */
package com.meldalio.tworld.metab.selfcare

internal object ResetFlagUpdate : (SelfCareMETabSectionState)
-> SelfCareMETabSectionState {
    override fun invoke(prevState: SelfCareMETabSectionState):
            SelfCareMETabSectionState {
        return prevState.copy(
                isOpenSelfCareApp = true
        )
    }
}
