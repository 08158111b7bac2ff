/*
 * Sets isUsageApiError on a copy of the state by asking selfCareCmsUtils when the reducer runs,
 * not when it is constructed.
 */
package com.meldalio.tworld.metab.selfcare

/**
 * @property viewModel instance of parent ViewModel
 */
internal class UsageApiErrorUpdate(
        private val viewModel: SelfCareMeTabSectionViewModel
) : (SelfCareMETabSectionState)
-> SelfCareMETabSectionState {
    override fun invoke(prevState: SelfCareMETabSectionState):
            SelfCareMETabSectionState {
        return prevState.copy(
                isUsageApiError = viewModel.selfCareCmsUtils.isUsageApiErrorFaced()
        )
    }
}
