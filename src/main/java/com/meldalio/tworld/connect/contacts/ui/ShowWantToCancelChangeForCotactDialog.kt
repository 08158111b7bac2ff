/*
 * Asks the user whether to discard an in-progress contact edit, using localized title, description
 * and button texts. Each button calls handleAction with its own localized label, so callers tell
 * the answers apart by comparing strings. onDismissRequest is empty, so dismissing the dialog
 * without pressing a button never calls handleAction.
 */
package com.meldalio.tworld.connect.contacts.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.meldalio.tworld.reusables.dialog.TWDialog
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LocalLanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

@Composable
fun ShowWantToCancelChangeForContactDialog(
    handleAction: (String) -> Unit
) {
    val twValues = LocalTWValues.current
    val lService = LocalLanguageService.current
    val padding = twValues.paddings.horizontalPadding
    val modifier = Modifier
        .padding(start = padding, end = padding)
    val descriptionText = lService.getFormattedString(R.string.promt_description_cancel_edit)

    val titleText = lService.getFormattedString(R.string.prompt_title_cancel_edit)

    TWDialog(
        modifier, titleText, descriptionText,
        TMODialogAction(
            lService.getFormattedString(R.string.prompt_button_confirm_cancel_edit),
            {
                // The confirm label is resolved again from the same resource, so it matches the
                // text shown on the button.
                handleAction(lService.getFormattedString(R.string.prompt_button_confirm_cancel_edit))
            },
            null
        ),
        TMODialogAction(
            lService.getFormattedString(R.string.prompt_button_dismiss_cancel_edit),
            {
                handleAction(lService.getFormattedString(R.string.prompt_button_dismiss_cancel_edit))
            },
            null
        ), onDismissRequest = {
        }
    )
}
