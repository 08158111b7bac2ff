/*
 * Shows a confirmation dialog for deleting a contact, with title and description chosen by contact
 * type. The user's choice goes to handleAction as the localized button label. Confirm sends the
 * confirm label; cancel and dismissing the dialog both send the cancel label. Callers therefore
 * tell the choices apart by comparing against those same localized strings.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts.Contact
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

@Composable
fun ShowDeleteContactConfirmationDialog(
    contactType: String,
    handleAction: (String) -> Unit
) {
    val twValues = LocalTWValues.current
    val lService = LocalLanguageService.current
    val padding = twValues.paddings.horizontalPadding
    // The theme's horizontal padding is applied to both the start and end sides of the dialog.
    val modifier = Modifier
        .padding(start = padding, end = padding)

    // The description is picked by comparing against the literal strings "GUARDIAN" and "BASIC";
    // any other type keeps the empty text.
    var descriptionText = ""

    if (contactType == "GUARDIAN") {
        descriptionText = lService.getFormattedString(R.string.dialog_delete_guardian_desc)
    } else if (contactType == "BASIC") {
        descriptionText = lService.getFormattedString(R.string.dialog_delete_contact_desc)
    }

    var titleText = ""

    // The title is matched against the enum constants' toString() values, so an unknown type
    // leaves the title empty.
    if (contactType == Contact.Type.GUARDIAN.toString()) {
        titleText = lService.getFormattedString(R.string.dialog_delete_guardian_title)
    } else if (contactType == Contact.Type.BASIC.toString()) {
        titleText = lService.getFormattedString(R.string.dialog_delete_contact_title)
    }

    TWDialog(
        modifier, titleText, descriptionText,
        TMODialogAction(
            lService.getFormattedString(R.string.dialog_button_confirm_kt),
            {
                // The string passed here is looked up again with the same resource as the button
                // label, so it equals the text shown on the button.
                handleAction(lService.getFormattedString(R.string.dialog_button_confirm_kt))
            },
            null
        ),
        TMODialogAction(
            lService.getFormattedString(R.string.dialog_button_cancel_kt),
            {
                handleAction(lService.getFormattedString(R.string.dialog_button_cancel_kt))
            },
            null
        ), onDismissRequest = {
            handleAction(lService.getFormattedString(R.string.dialog_button_cancel_kt))
        }
    )
}
