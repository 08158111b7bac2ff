package com.meldalio.tworld.metab.selfcare

internal object LineListLoadingStarted : (SelfCareMETabSectionState)
-> SelfCareMETabSectionState {
    /**
     * This named-then-positional copy compiles only while isLineListLoading stays the first
     * parameter. Reordering the fields changes what false sets.
     */
    override fun invoke(prevState: SelfCareMETabSectionState):
            SelfCareMETabSectionState {
        // the flag following the loading flag is cleared when loading starts
        return prevState.copy(
                isLoading = true,
                isErrorFaced = false
        )
    }
}
