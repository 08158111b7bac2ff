/*
 * Reducer that copies the screen state with showAvatarPickerSheet set from a ShowAvatarPickerSheet
 * event's isAvatarPickerSheetShow flag; the one class covers both the true and the false value.
 */
package com.meldalio.tworld.connect.contacts.viewmodel

import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState

internal class ImagePickerVisibilityLambda(
    private val event: AddEditContactEvent.ShowAvatarPickerSheet
) : (AddEditContactScreenState) -> AddEditContactScreenState {
    override fun invoke(
        it: AddEditContactScreenState
    ): AddEditContactScreenState {
        return it.copy(
            showAvatarPickerSheet = event.isAvatarPickerSheetShow
        )
    }
}
