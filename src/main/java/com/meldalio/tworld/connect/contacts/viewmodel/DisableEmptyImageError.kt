/*
 * Reducer that sets isErrorForEmptyImage to false, undoing EnableEmptyImageError, with every other
 * field copied unchanged.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal data object DisableEmptyImageError : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(state: AddEditContactScreenState) =
        state.copy(isErrorForEmptyImage = false)
}
