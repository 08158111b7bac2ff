/*
 * Holds a view model and a screen state so that ShowUpdateContactTypeDialog can be composed later
 * by invoking this object. uiState is fixed when the object is built.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

internal class ShowUpdateContactTypeDialogLambda(
    private val addEditContactViewModel: AddEditContactViewModel,
    private val uiState: AddEditContactScreenState,
) {
    @Composable
    operator fun invoke() {
        ShowUpdateContactTypeDialog(addEditContactViewModel = addEditContactViewModel, uiState = uiState)
    }
}
