/*
 * Composable lambda holding the screen state and view model that renders showCountryCode with them
 * whenever it is invoked.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowCountryCodeContent(
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        showCountryCode(uiState, addEditContactViewModel)
    }

}
