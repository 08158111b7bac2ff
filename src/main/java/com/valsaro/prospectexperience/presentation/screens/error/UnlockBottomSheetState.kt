/*
 * UI state for the unlock bottom sheet: loading flag, fetched content (null until loaded) and
 * full-screen error state.
 */
package com.valsaro.prospectexperience.presentation.screens.error

import com.valsaro.prospectexperience.domain.model.errorModal.UnLockBottomSheetContent

data class UnlockBottomSheetState(
    val isLoading: Boolean = false,
    val unBSContent: UnLockBottomSheetContent? = null,
    val fullScreenErrorState: FullScreenErrorState = FullScreenErrorState()
)
