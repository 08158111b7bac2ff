/*
 * Builds a state reducer that opens the delete-confirmation modal and stores which accessory it
 * concerns.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoriesViewModelOnEvent16(
    private val event: AccessoriesEvent
):(AccessoriesState)->AccessoriesState{
    override fun invoke(it: AccessoriesState): AccessoriesState {
        // The cast throws unless the event is DeleteAccessoriesConfirm.
        return it.copy(
            isConfirmDeleteModelVisible = true,
            accessoryToDelete = (event as AccessoriesEvent.DeleteAccessoriesConfirm).productFamilyInfo
        )
    }
}
