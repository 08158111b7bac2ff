/*
 * Wraps the add/edit contact screen in an object that can stand where a composable function taking
 * a Composer and an Int is expected. The object keeps the state, action handler, view model and
 * arguments that the screen needs.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

@Suppress("detekt.FunctionOnlyReturningConstant", "detekt.LongMethod")
internal class AddEditContactScreenRecompose
    (
    private val uiState: AddEditContactScreenState,
    private val handleAction: (AddEditContactEvent) -> Unit,
    private val addEditContactViewModel: AddEditContactViewModel,
    private val arguments: Bundle?
) : @Composable (Composer, Int) -> Unit {

    // Both parameters are ignored, and the stored values are passed straight to
    // AddEditContactScreen.
    @Composable
    override operator fun invoke(composer: Composer, changed: Int) {
        AddEditContactScreen(uiState, handleAction, addEditContactViewModel, arguments)
    }
}
