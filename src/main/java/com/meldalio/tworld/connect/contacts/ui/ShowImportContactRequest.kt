/*
 * Plain click action that forwards its captured permission list, context, contact launcher and
 * view model to requestContactImport. Unlike the composable wrappers beside it, invoke is an
 * ordinary function, so it can run from an event callback outside composition.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel

class ShowImportContactRequest(
    private val requiredPermissions: List<String>,
    private val context: Context,
    private val contactLauncher: ManagedActivityResultLauncher<Void?, Uri?>,
    private val addEditContactViewModel: AddEditContactViewModel
) : () -> Unit {

    override fun invoke() {
        requestContactImport(
            permissions = requiredPermissions,
            context = context,
            launcher = contactLauncher,
            addEditContactViewModel = addEditContactViewModel
        )
    }
}
