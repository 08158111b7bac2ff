package com.meldalio.tworld.metab.root

internal class CampaignReloadUpdate(
    private val event: MeTabRootEvent
) : (MeTabRootScreenState) -> MeTabRootScreenState {
    override fun invoke(it: MeTabRootScreenState): MeTabRootScreenState {
        // Throws ClassCastException for any event other than OnCampaignReload.
        event as MeTabRootEvent.OnCampaignReload
        return it.copy(reloadStateCampaignData = false)
    }
}
