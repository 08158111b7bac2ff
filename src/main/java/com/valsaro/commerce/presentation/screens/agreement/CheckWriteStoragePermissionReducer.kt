/*
 * Reducer that copies the permission flag from a CheckWriteStoragePermission event into state,
 * leaving other fields unchanged.
 */
package com.valsaro.commerce.presentation.screens.agreement

private class CheckWriteStoragePermissionReducer (private val event: AgreementBottomSheetEvent): (AgreementBottomSheetState) -> AgreementBottomSheetState {
    /**
     * Any other event type makes the cast throw ClassCastException.
     */
    override fun invoke(state: AgreementBottomSheetState): AgreementBottomSheetState =
        state.copy(
            isWriteStoragePermissionAllowed = (event as AgreementBottomSheetEvent.CheckWriteStoragePermission)
                .isWriteStoragePermission
        )
}
