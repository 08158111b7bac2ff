/*
 * Composable wrapper that renders showMobileNumber, passing the captured screen state, view model
 * and FocusRequester as state, model and requester. It adds no logic, so all behaviour lives in
 * showMobileNumber.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowMobileNumberContent(
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel,
    private val focusRequester: FocusRequester
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showMobileNumber(
            state = uiState,
            model = addEditContactViewModel,
            requester = focusRequester
        )
    }
}
