/*
 * Handles the outcome of the contact permission request. It walks the result list in order and
 * treats each entry separately. Every branch first sends AskPermissionForContact(false) to the
 * view model. This clears the flag that makes AddEditContactScreenRowContent call
 * requestPermissions, so the request is not issued again. Allowed then opens the contact picker.
 * Blocked runs the result's redirectSettings callback. Rationale runs its askAgain callback.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.twcore.permission.PermissionResult

internal class AddEditContactScreenPermissionResultHandler(
    private val addEditContactViewModel: AddEditContactViewModel,
    private val contactLauncher: ManagedActivityResultLauncher<Void?, Uri?>
) : (List<PermissionResult>) -> Unit {
    override fun invoke(permissionResultList: List<PermissionResult>) {
        permissionResultList.forEach { permissionResult ->
            when (permissionResult) {
                is PermissionResult.Allowed -> {
                    // The flag is reset before launching, so the request is not repeated while the
                    // picker is open.
                    addEditContactViewModel.onEvent(
                        AddEditContactEvent.AskPermissionForContact(false)
                    )
                    // The launcher's input type is Void?, so null is the only value it can take.
                    contactLauncher.launch(null)
                }

                is PermissionResult.Blocked -> {
                    addEditContactViewModel.onEvent(
                        AddEditContactEvent.AskPermissionForContact(
                            false
                        )
                    )
                    // Blocked leaves it to redirectSettings to send the user elsewhere, since
                    // asking again is not attempted here.
                    permissionResult.redirectSettings.invoke()
                }

                is PermissionResult.Rationale -> {
                    addEditContactViewModel.onEvent(
                        AddEditContactEvent.AskPermissionForContact(
                            false
                        )
                    )
                    permissionResult.askAgain.invoke()
                }
            }
        }
    }

}
