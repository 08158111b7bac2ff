/*
 * Maps a section state to a copy with showBSForTwiceDeniedPermission set to true, leaving other
 * fields unchanged.
 */
package com.meldalio.tworld.metab.selfcare

internal object SelfCareMeTabSectionViewModelOnEvent9 : (SelfCareMETabSectionState) -> SelfCareMETabSectionState {
    override operator fun invoke(state: SelfCareMETabSectionState): SelfCareMETabSectionState {
        return state.copy(
            showBSForTwiceDeniedPermission = true
        )
    }

}
