/*
 * Builds the header row of the add/edit contact screen from three parts, in order. The first is
 * the optional leading content, whose callback is an AddEditContactScreenBackAction built from the
 * same state, launcher, permissions and context. The second is the import-contact control. The
 * third is a permission request, composed only while uiState.isPermissionAskFromUserForPickContact
 * is true. Its results go to AddEditContactScreenPermissionResultHandler, which clears that flag
 * again, so the request appears only for the compositions in which the view model has set the
 * flag.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.twcore.permission.requestPermissions

internal class AddEditContactScreenRowContent(
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel,
    private val contactLauncher: ManagedActivityResultLauncher<Void?, Uri?>,
    private val requiredPermissions: List<String>,
    private val context: Context,
    private val handleAction: (AddEditContactEvent) -> Unit
) {

    @Composable
    operator fun RowScope.invoke() {
        // A new back action is built on every composition, so it always sees the uiState of that
        // composition.
        addEditContactOptionalLeadingContent(
            isEditContact = uiState.isEdit,
            model = addEditContactViewModel,
            callBack = AddEditContactScreenBackAction(
                uiState,
                requiredPermissions,
                context,
                contactLauncher,
                addEditContactViewModel,
                handleAction
            )
        )
        showImportContact(
            uiState,
            addEditContactViewModel,
            contactLauncher,
            requiredPermissions
        )
        // If this flag is never reset, requestPermissions is called again on every recomposition.
        if (uiState.isPermissionAskFromUserForPickContact) {
            requestPermissions(
                requiredPermissions,
                AddEditContactScreenPermissionResultHandler(addEditContactViewModel, contactLauncher)
            )
        }
    }

}
