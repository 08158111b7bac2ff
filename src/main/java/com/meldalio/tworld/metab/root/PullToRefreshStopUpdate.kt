package com.meldalio.tworld.metab.root

internal object PullToRefreshStopUpdate : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(state: MeTabRootScreenState): MeTabRootScreenState {
        // Stops only the loading indicator; reloadStateCampaignData keeps its current value.
        return state.copy(isPullToRefreshLoading = false)
    }
}
