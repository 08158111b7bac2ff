/*
 * Holds an edit flag, view model and callback so a composable call can later render
 * addEditContactOptionalLeadingContent with exactly those stored values.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

internal class AddEditContactOptionalLeadingContentLambda(
    val isEdit: Boolean,
    val addEditContactViewModel: AddEditContactViewModel,
    val handleAction: () -> Unit
) {

    @Composable
    operator fun invoke() {
        addEditContactOptionalLeadingContent(isEdit, addEditContactViewModel, handleAction)
    }

}
