/*
 * Reducer that copies the screen state and sets isNickNameBottomSheetVisible from a
 * ShowContactNicknameBottomSheet event's isContactNickNameSheetOpen flag; each instance captures
 * one event, so the value it applies is fixed at construction.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class NicknameSheetLambda(
    private val event: AddEditContactEvent.ShowContactNicknameBottomSheet
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            isNickNameBottomSheetVisible = event.isContactNickNameSheetOpen
        )
    }
}
