/*
 * Shows a confirmation dialog for switching a contact between the "GUARDIAN" and "BASIC" roles,
 * with localized title, description and button labels chosen from the contact type. Each button
 * passes its own localized label to handleAction, so the caller tells the choices apart by
 * comparing strings.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

@Composable
fun UpdateContactTypeDialog(contactType: String, handleAction: (String) -> Unit) {
    val languageService = LocalLanguageService.current!!
    val twValues = LocalTWValues.current
    val twPadding = twValues.paddings.darkBorderThick
    val twDialogModifier: Modifier = Modifier.padding(start = twPadding, end = twPadding);
    // Matching is exact and case-sensitive: any other contact type leaves the description blank,
    // as the title and action label are too.
    var twDescription = if(contactType == "GUARDIAN"){
        languageService.getFormattedString(R.string.string_role_choice_desc_guardian)
    } else if(contactType == "BASIC") {
        languageService.getFormattedString(R.string.string_role_choice_desc_basic)
    } else {
        ""
    }

    TWDialog(
        modifier = twDialogModifier,
        title = if(contactType == "GUARDIAN") languageService.getFormattedString(R.string.string_remove_guardian_role) else if(contactType == "BASIC") languageService.getFormattedString(R.string.string_add_guardian_role) else "",
        text = twDescription,
        negativeButton = TMODialogAction(
            label = getContactTypeLabel(languageService,contactType),
            onClick = { handleAction(getContactTypeLabel(languageService,contactType)) },
            null
        ),
        positiveButton = TMODialogAction(
            label = languageService.getFormattedString(R.string.string_cancel),
            onClick = { handleAction(languageService.getFormattedString(R.string.string_cancel)) },
            null
        ),
        onDismissRequest = { },
    )
}

/**
 * "GUARDIAN" maps to the remove-role label and "BASIC" to the add-role label, so the button always
 * offers the opposite of the current type.
 */
fun getContactTypeLabel(languageService: LanguageService, contactType: String): String{
    return if(contactType == "GUARDIAN") {
        languageService.getFormattedString(R.string.string_update_dialog_remove_guardian_role)
    } else if(contactType == "BASIC") {
        languageService.getFormattedString(R.string.string_update_dialog_add_guardian_role)
    } else {
        ""
    }
}
