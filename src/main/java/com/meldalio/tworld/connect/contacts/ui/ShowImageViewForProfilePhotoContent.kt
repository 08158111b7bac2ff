/*
 * Holds the screen state and view model so a composable slot can be passed around as an object;
 * invoking it renders showImageViewForProfilePhoto with both and adds no logic of its own.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowImageViewForProfilePhotoContent(
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showImageViewForProfilePhoto(
            state = uiState,
            model = addEditContactViewModel
        )
    }
}
