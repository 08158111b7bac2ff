/*
 * Reducer that sets isErrorForEmptyImage to true, reverted by DisableEmptyImageError, while every
 * other field is copied.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal data object EnableEmptyImageError : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(state: AddEditContactScreenState) =
        state.copy(isErrorForEmptyImage = true)
}
