/*
 * Sends each edited name to the view model as either a first-name or a last-name update event,
 * choosing by the label this callback was built with.
 */
package com.meldalio.tworld.connect.contacts.ui

import com.meldalio.tworld.connect.R
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService

class ShowContactNameFieldOnValueChange(
    private val label: String,
    private val localLanguageService: LanguageService,
    private val viewModel: AddEditContactViewModel
) : (String) -> Unit {
    override fun invoke(updatedName: String) {
        // Any label that does not equal the formatted first_name resource falls through to the
        // last-name update, so first-name edits only land correctly when the label was built from
        // that same resource.
        if (label == localLanguageService.getFormattedString(R.string.first_name)) {
            viewModel.onEvent(AddEditContactEvent.OnUpdateContactFirstName(updatedName))
        } else {
            viewModel.onEvent(AddEditContactEvent.OnUpdateContactLastName(updatedName))
        }
    }


}
