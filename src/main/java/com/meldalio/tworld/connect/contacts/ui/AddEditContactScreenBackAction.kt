/*
 * Decides what the back control does on the add/edit contact screen, branching on the edit flag
 * captured at construction. In add mode it hands the permissions, context, contact picker launcher
 * and view model to requestContactImport instead of leaving. In edit mode it reports an analytics
 * event through handleAction and then sends NavigateBack straight to the view model.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

internal class AddEditContactScreenBackAction(
    private val uiState: AddEditContactScreenState,
    private val requiredPermissions: List<String>,
    private val context: Context,
    private val contactLauncher: ManagedActivityResultLauncher<Void?, Uri?>,
    private val addEditContactViewModel: AddEditContactViewModel,
    private val handleAction: (AddEditContactEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!uiState.isEdit) {
            requestContactImport(
                requiredPermissions,
                context,
                contactLauncher,
                addEditContactViewModel
            )
        } else {
            // The event is sent before NavigateBack so the click is recorded while the screen is
            // still active.
            handleAction(
                AddEditContactEvent.OnAnalyticEvent(
                    "Back Updated Contact Details",
                    mapOf(
                        "action" to "Button Click",
                        "label" to "Back",
                        "sub_category" to "Edit Contact",
                        "click_to_action" to "1"
                    )
                )
            )
            addEditContactViewModel.onEvent(AddEditContactEvent.NavigateBack)
        }
    }

}
