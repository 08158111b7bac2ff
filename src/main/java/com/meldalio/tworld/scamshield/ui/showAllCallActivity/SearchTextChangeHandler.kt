/*
 * Turns search field edits into view model events: a search with the plain text while the field is
 * focused, and a log update otherwise.
 */
package com.meldalio.tworld.scamshield.ui.showAllCallActivity

import android.app.Activity
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

private class SearchTextChangeHandler(
    private val viewModel: ShowAllCallActivityViewModel,
    private val context: Activity,
    private val isFocused: State<Boolean>
) : (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        if (isFocused.value) {
            viewModel.onEvent(ShowCallActivityEvent.OnCallSearchTextChanged(value.annotatedString.text, context))
        } else {
            // An unfocused edit ignores the typed text and resends the view model's current
            // callLogs instead.
            viewModel.onEvent(ShowCallActivityEvent.UpdateCallLogs(viewModel.callLogs))
        }
    }
}
