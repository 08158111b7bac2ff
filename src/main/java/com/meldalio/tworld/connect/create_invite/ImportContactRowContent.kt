/*
 * Puts an import-contact icon and a text button into a caller's Row, both running the same
 * handler. The handler logs a click event, then either opens the system contact picker when
 * READ_CONTACTS is granted, or logs a popup event and asks for that permission, with the results
 * going to the two launchers the caller registered.
 */
package com.meldalio.tworld.connect.create_invite

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.ContactsContract

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material3.IconButton
import androidx.compose.ui.Modifier

import androidx.core.content.ContextCompat

import com.meldalio.tworld.reusables.appearance.values.TWValues
import com.meldalio.tworld.reusables.buttons.TWTextButton

class ImportContactRowContent(
    private val values: TWValues,
    private val btnImportContact: String,
    private val viewModel: InviteNewMemberViewModel,
    private val importContactsResult: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val contactRequestLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val context: Context
) {
    /**
     * As a RowScope extension operator, this is called on an instance inside a Row, so the icon
     * and the text button join that row's children in that order.
     */
    @Composable
    operator fun RowScope.invoke() {
        IconButton(onClick = {
            importContact()
        }, content = importContactIcon)

        TWTextButton(
            text = btnImportContact,
            modifier = Modifier.padding(end = values.spacings.small),
            onClick = {
                importContact()
            }
        )
    }

    private fun importContact() {
        viewModel.sendAnalyticsEvent(
            eventName = "Invite New Person Import Contact Click",
            action = "Button Click",
            label = "Import Contact"
        )
        // The string literal is the same permission as Manifest.permission.READ_CONTACTS, which
        // the else branch requests.
        if (ContextCompat.checkSelfPermission(
                context, "android.permission.READ_CONTACTS"
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // ACTION_PICK on the contacts URI lets the user choose one contact, which comes back
            // to the callback registered with importContactsResult.
            importContactsResult.launch(
                Intent(
                    Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI
                )
            )
        } else {
            viewModel.sendAnalyticsEvent(
                eventName = "Contacts Access Popup",
                action = "Popup",
                label = "Contacts Access",
                isPopup = true
            )
            contactRequestLauncher.launch(Manifest.permission.READ_CONTACTS)
        }
    }
}
