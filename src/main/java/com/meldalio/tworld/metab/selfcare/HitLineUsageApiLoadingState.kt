/*
 * Returns a copy of the section state that marks usage loading and clears the usage error flag.
 */
package com.meldalio.tworld.metab.selfcare

internal val LineUsageApiLoadingState: (SelfCareMETabSectionState) -> SelfCareMETabSectionState = {
    it.copy(
        isUsageApiLoading = true,
        isUsageApiErrorFaced = false
    )
}
