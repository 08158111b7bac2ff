/*
 * Clears upgradePhoneStripLinesData on a copy of the state when loading upgrade eligibility
 * reports an error, leaving other fields unchanged.
 */
package com.meldalio.tworld.metab.selfcare

internal object SetUpgradeEligibilityErrorUpdate : (SelfCareMETabSectionState)
-> SelfCareMETabSectionState {
    override fun invoke(prevState: SelfCareMETabSectionState):
            SelfCareMETabSectionState {
        return prevState.copy(
                upgradePhoneStripLinesData = null
        )
    }
}
