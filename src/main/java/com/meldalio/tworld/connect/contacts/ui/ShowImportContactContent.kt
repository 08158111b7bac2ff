/*
 * Packages the screen state, the view model, the permission list and an activity result launcher
 * that takes no input and yields an optional contact Uri. Invoking it as a composable renders
 * showImportContact with all four.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import com.meldalio.tworld.connect.contacts.state.AddEditContactScreenState
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowImportContactContent(
    private val uiState: AddEditContactScreenState,
    private val addEditContactViewModel: AddEditContactViewModel,
    private val contactLauncher: ManagedActivityResultLauncher<Void?, Uri?>,
    private val requiredPermissions: List<String>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        showImportContact(
            state = uiState,
            model = addEditContactViewModel,
            launcher = contactLauncher,
            permissions = requiredPermissions
        )
    }
}
