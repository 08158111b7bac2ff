/*
 * Receives the results of the contacts permission request and turns each one into view model
 * events. Every branch sends the same pair of events. First it sets the permission request flag
 * back to false, then it navigates to the add/edit contact screen with false and an empty string.
 * So the screen opens whether the permission was allowed, blocked or needs a rationale. Only the
 * number of results changes what happens.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.contacts.event.ContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.ContactListViewModel
import com.meldalio.tworld.twcore.permission.PermissionResult

/**
 * Contacts List contact permission result handling
 */
class ContactsListPermissionCallback(private val contactListViewModel: ContactListViewModel) :
    (List<PermissionResult>) -> Unit {

    override fun invoke(permissionResultList: List<PermissionResult>) {

        // Each result is handled on its own. A list of two results sends the event pair twice, and
        // an empty list sends nothing, so no navigation happens.
        permissionResultList.forEach { permissionResult ->
            when (permissionResult) {
                is PermissionResult.Allowed -> {
                    // Clears the request flag that ContactsListAddClick set to true, before any
                    // navigation is asked for.
                    contactListViewModel.onEvent(
                        ContactEvent.OnPhoneContactPermissionRequest(
                            false
                        )
                    )
                    contactListViewModel.onEvent(
                        ContactEvent.NavigateToAddEditContactScreen(
                            false, ""
                        )
                    )
                }

                is PermissionResult.Blocked -> {
                    // A blocked permission does not stop navigation. It sends exactly the events
                    // the Allowed branch sends.
                    contactListViewModel.onEvent(
                        ContactEvent.OnPhoneContactPermissionRequest(
                            false
                        )
                    )
                    contactListViewModel.onEvent(
                        ContactEvent.NavigateToAddEditContactScreen(
                            false, ""
                        )
                    )

                }

                is PermissionResult.Rationale -> {
                    contactListViewModel.onEvent(
                        ContactEvent.OnPhoneContactPermissionRequest(
                            false
                        )
                    )
                    contactListViewModel.onEvent(
                        ContactEvent.NavigateToAddEditContactScreen(
                            false, ""
                        )
                    )
                }
            }
        }
    }

}
