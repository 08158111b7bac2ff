/*
 * Singleton reducer that sets selectedItem to null and copies every other state field unchanged.
 */
package com.valsaro.commerce.presentation.screens.accessories

/**
 * Reducer that clears the selected item.
 */
internal object ClearSelectionState : (AccessoriesState) -> AccessoriesState {
    
    override fun invoke(currentState: AccessoriesState): AccessoriesState {
        return currentState.copy(
            selectedItem = null
        )
    }
}
