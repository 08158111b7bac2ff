/*
 * Draws the delete-contact icon from a drawable resource, tinted with the primary image tint. Its
 * localized content description lets screen readers announce it as the delete contact button, and
 * it has no click handling of its own.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.meldalio.tworld.reusables.appearance.colors.TWColours
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

internal class DeleteIconContent(
    private val localLanguageService: LanguageService,
    private val colours: TWColours,
) {
    @Composable
    operator fun invoke() {
        Icon(
            painter = painterResource(id = R.drawable.st_ic_delete),
            contentDescription = localLanguageService.getFormattedString(R.string.connect_accessibility_delete_contact_btn),
            tint = colours.imagesTint.primary,
        )
    }
}
