/*
 * Processes the contact picker's result. On success, it loads the chosen contact's phone entries
 * into viewModel.phoneContacts. If there are several entries, it opens the number-choice bottom
 * sheet; if there is exactly one, it fills the form with it directly.
 */
package com.meldalio.tworld.connect.create_invite

import androidx.activity.result.ActivityResult
import com.meldalio.tworld.connect.utils.ContactUtil
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ImportContactsResultLambda(private val viewModel: InviteNewMemberViewModel) : Lambda<Unit>(1),
    Function1<ActivityResult, Unit> {
    override fun invoke(result: ActivityResult) {
        // -1 is Activity.RESULT_OK. A cancelled picker or any other result code leaves the state
        // unchanged.
        if (result.resultCode == -1) {
            val data = result.data
            if (data != null) {
                val itemUri = data.data
                if (itemUri != null) {
                    val contacts = ContactUtil.getContactPhoneContacts(viewModel.context, itemUri)
                    viewModel.phoneContacts = contacts
                    if (!contacts.isEmpty()) {
                        val arrayList = viewModel.phoneContacts
                        if (arrayList != null) {
                            // For example, a contact with two numbers shows the sheet, and one
                            // with exactly one number sends index 0 straight to the UI. An empty
                            // list never reaches this check, so nothing happens.
                            if (arrayList.size > 1) {
                                viewModel.updateState { ShowContactNumberBottomSheetUpdate(true)(it) }
                            } else {
                                viewModel.updateContactsOnUI(arrayList.get(0) as PhoneContact)
                            }
                        }
                    }
                }
            }
        }
    }
}
