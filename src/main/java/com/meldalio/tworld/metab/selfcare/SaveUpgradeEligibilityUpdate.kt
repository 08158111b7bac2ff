/*
 * Copies the state with upgradePhoneStripLinesData replaced by the given line list; passing null
 * clears the field, the same result SetUpgradeEligibilityErrorUpdate produces.
 */
package com.meldalio.tworld.metab.selfcare

import com.valsaro.commerce.domain.model.LineSelector

internal class SaveUpgradeEligibilityUpdate(
        private val lines: List<LineSelector>?
) : (SelfCareMETabSectionState)
-> SelfCareMETabSectionState {
    override fun invoke(prevState: SelfCareMETabSectionState):
            SelfCareMETabSectionState {
        return prevState.copy(
                upgradePhoneStripLinesData = lines
        )
    }
}
