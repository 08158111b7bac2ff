/*
 * Composable lambda that captures the screen state and view model and renders
 * showContactTypeSpinner with them each time it is invoked during composition.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowContactTypeSpinnerContent(
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showContactTypeSpinner(uiState, addEditContactViewModel)
    }

}
