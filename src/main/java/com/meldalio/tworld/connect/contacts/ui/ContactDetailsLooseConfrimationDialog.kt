/*
 * Shows a two-button confirmation dialog for the add/edit contact screen and turns each choice
 * into a sequence of AddEditContactViewModel events. A click on either button first sends
 * OnUpdateContactDetailsDialogShow(false). It then sends that button's own action event,
 * OnUpdateContactDetails or NavigateBack. Last, it sends an OnAnalyticEvent with a fixed map of
 * tracking fields, so the view model receives the three events in that order.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.connect.contacts.event.AddEditContactEvent
import com.meldalio.tworld.connect.contacts.viewmodel.AddEditContactViewModel
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

/**
 * The view model is used only as an event sink, and nothing here decides whether the dialog is
 * shown, so the caller must stop composing it once the flag is cleared.
 */
@Composable
fun ContactDetailsLooseDialog(addEditContactViewMode: AddEditContactViewModel) {
    val tWValues = LocalTWValues.current
    val currentLanguageService = LocalLanguageService.current
    // The theme's large padding goes on the start and end only; this modifier adds nothing at the
    // top or bottom.
    val horizontalPadding = tWValues.paddings.large
    val modifierPadding = Modifier.padding(start = horizontalPadding, end = horizontalPadding)
    // The title, body and button labels all come from string resources through the language
    // service's getFormattedString; only the analytics values below are literal strings.
    val formattedString = currentLanguageService.getFormattedString(R.string.dt_select_add_detail_bottom_sheet_title)
    // onDismissRequest does nothing, so only the two buttons send events. Each TMODialogAction
    // gets null as its third argument. The two analytics maps differ only in event name and label
    // ("Save" or "Don’t Save"), and click_to_action is the string "1".
    TWDialog(
        onDismissRequest = {},
        title = formattedString,
        text = currentLanguageService.getFormattedString(R.string.tw_leave_edit_contact),
        positiveButton = TMODialogAction(
            label = currentLanguageService.getFormattedString(R.string.tw_save_changes_confirm_button_label),
            onClick = {
                addEditContactViewMode.onEvent(AddEditContactEvent.OnUpdateContactDetailsDialogShow(false))
                addEditContactViewMode.onEvent(
                    AddEditContactEvent.OnUpdateContactDetails
                )
                addEditContactViewMode.onEvent(
                    AddEditContactEvent.OnAnalyticEvent(
                        "Save Changes Confirmed",
                        mapOf(
                            "action" to "Button Click",
                            "label" to "Save",
                            "screen_name" to "Edit Contact",
                            "click_to_action" to "1",
                            "modal_name" to "Save Changes Confirmation",
                        )
                    )
                )
            },
            null
        ),
        negativeButton = TMODialogAction(
            label = currentLanguageService.getFormattedString(R.string.tw_save_changes_discard_button_label),
            onClick = {
                addEditContactViewMode.onEvent(AddEditContactEvent.OnUpdateContactDetailsDialogShow(false))
                addEditContactViewMode.onEvent(AddEditContactEvent.NavigateBack)
                addEditContactViewMode.onEvent(
                    AddEditContactEvent.OnAnalyticEvent(
                        "Save Changes Not Confirmed",
                        mapOf(
                            "action" to "Button Click",
                            "label" to "Don\u2019t Save",
                            "screen_name" to "Edit Contact",
                            "click_to_action" to "1",
                            "modal_name" to "Save Changes Confirmation",
                        )
                    )
                )
            },
            null
        ),
        modifier = modifierPadding
    )
}
