/*
 * Draws the add icon for the contacts list, with its content description taken as a localized
 * string from the language service.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

/**
 * Contacts List add icon
 */
@Composable
fun ContactsListAddIcon(localLanguageService: LanguageService) {
    Icon(
        painter = painterResource(id = R.drawable.ic_add_icon),
        contentDescription = localLanguageService.getFormattedString(R.string.tw_contacts_add)
    )
}
