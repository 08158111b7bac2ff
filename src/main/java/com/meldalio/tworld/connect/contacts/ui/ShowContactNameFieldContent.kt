/*
 * Holds the screen state, view model, label, layout id and focus requester, and passes them
 * unchanged to showContactNameField each time this composable lambda is invoked, so one class can
 * render differently labelled name fields.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowContactNameFieldContent(
    private val uiState: AddEditContactScreenState,
    private val viewModel: AddEditContactViewModel,
    private val label: String,
    private val layoutId: String,
    private val focusRequester: FocusRequester
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showContactNameField(uiState, viewModel, label, layoutId, focusRequester)
    }

}
