/*
 * Sets the login card's visibility and top placement. A null overview or a false or null
 * enableLoginCardPositionTop leaves top placement false.
 */
package com.meldalio.tworld.hsi.overview

import com.meldalio.tworld.cmsinterface.data.HSIOverview

internal class TMobileLoginCardVisibilityUpdate(
    private val overview: HSIOverview?,
    private val isTMobileLoginCardVisible: Boolean,
) : (HSIOverviewScreenState) -> HSIOverviewScreenState {
    override fun invoke(state: HSIOverviewScreenState) = state.copy(
        tMobileLoginPlacementCardTop = overview?.enableLoginCardPositionTop == true,
        tMobileLoginCardVisibility = isTMobileLoginCardVisible,
    )
}
