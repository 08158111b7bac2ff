/*
 * Shows an error dialog whose title, message and single confirm label are all looked up through
 * the given LanguageService. Pressing the confirm action and dismissing the dialog both run the
 * same onDismissRequest callback, so callers handle closing in one place.
 */
package com.valsaro.commerce.presentation.components

import androidx.compose.runtime.Composable
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.valsaro.core.designsystem.view.dialog.TMODialog
import com.valsaro.core.designsystem.view.dialog.TMODialogAction

@Composable
fun CommereceDialog(languageService: LanguageService, onDismissRequest: () -> Unit) {
    // Nothing is remembered here, so the strings are looked up again on each recomposition.
    val message = languageService.getFormattedString(key = R.string.retail_checkout_failure_msg)
    val title = languageService.getFormattedString(key = R.string.label_error)
    TMODialog(
        title = title,
        primaryAction = TMODialogAction(
            languageService.getFormattedString(key = R.string.label_okay),
            {
                onDismissRequest()
            },
            null
        ),
        onDismissRequest = {
            onDismissRequest()
        },
        message = message
    )
}
