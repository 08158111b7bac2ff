/*
 * Reducer that clears reloadStateCampaignData, the flag PullToRefreshStartUpdate sets; the cast
 * throws ClassCastException for any event other than OnCampaignReload.
 */
package com.meldalio.tworld.metab.root

internal class CampaignReloadUpdate(
    private val event: MeTabRootEvent
) : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(state: MeTabRootScreenState): MeTabRootScreenState {
        event as MeTabRootEvent.OnCampaignReload
        return state.copy(reloadStateCampaignData = false)
    }
}
