/*
 * Returns the state with the login card hidden, other fields unchanged.
 */
package com.meldalio.tworld.hsi.overview

internal object HideSignInWidgetUpdate : (HSIOverviewScreenState) -> HSIOverviewScreenState {
    override fun invoke(state: HSIOverviewScreenState) = state.copy(
        tMobileLoginCardVisibility = false,
    )
}
