/*
 * Receives the result of a contact pick as a Uri and reads the phone contacts for it through
 * ContactUtil. The first contact is passed to the view model together with the activity.
 */
package com.meldalio.tworld.connect.contacts.ui

import android.app.Activity
import android.content.Context
import android.net.Uri
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.connect.create_invite.PhoneContact
import com.meldalio.tworld.connect.utils.ContactUtil

@Suppress("detekt.LongMethod")
class ContactLauncherCallback(
    private val context: Context,
    private val addEditContactViewModel: AddEditContactViewModel,
    private val activity: Activity
) : (Uri?) -> Unit {

    @Suppress("detekt.LongMethod")
    override operator fun invoke(uri: Uri?) {
        // A null Uri skips the lookup, and nothing is sent to the view model.
        val phoneContact: ArrayList<PhoneContact>? = if (uri != null) {
            ContactUtil.getContactPhoneContacts(context, uri)
        } else {
            null
        }

        // Only the first contact in the list is used, and a null first entry sends nothing.
        if (phoneContact != null && phoneContact[0] != null) {
            addEditContactViewModel.onEvent(
                AddEditContactEvent.FetchDataFromPhoneContact(
                    phoneContact[0]!!, activity
                )
            )
        }
    }
}
