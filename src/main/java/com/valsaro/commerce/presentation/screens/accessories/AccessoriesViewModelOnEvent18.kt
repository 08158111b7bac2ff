/*
 * A reducer that hides the delete-confirmation modal and leaves every other state field unchanged.
 */
package com.valsaro.commerce.presentation.screens.accessories

class AccessoriesViewModelOnEvent18:(AccessoriesState)->AccessoriesState{
    override fun invoke(it: AccessoriesState): AccessoriesState {
        return it.copy(
            isConfirmDeleteModelVisible = false
        )
    }
}
