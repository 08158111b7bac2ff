/*
 * Handles the answer to the contact-access request. When access is granted, it logs an "Allow"
 * analytics event and opens the system contact picker through the import launcher. When access is
 * denied, it only logs a "Don't Allow" event.
 */
package com.meldalio.tworld.connect.create_invite

import android.content.Intent
import android.provider.ContactsContract
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ContactRequestLauncherLambda(
    private val viewModel: InviteNewMemberViewModel,
    private val importContactsResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
) : Lambda<Unit>(1),
    Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        if (granted) {
            this.viewModel.sendAnalyticsEvent("Contacts Access Allow Click", "Button Click", "Allow", isPopup = true)
            // ACTION_PICK on the contacts URI lets the user choose one contact. The chosen contact
            // comes back to the callback that importContactsResult was registered with.
            val intent = Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI)
            this.importContactsResult.launch(intent, null)
        } else {
            this.viewModel.sendAnalyticsEvent("Contacts Access Denied Click", "Button Click", "Don't Allow", isPopup = true)
        }
    }
}
