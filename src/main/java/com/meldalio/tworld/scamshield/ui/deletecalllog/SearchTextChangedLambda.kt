/*
 * Text-change handler for the call-log search: while the field is focused it sends the new text as
 * a search event, otherwise it reloads the call logs.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import android.app.Activity

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

class SearchTextChangedLambda (private val viewModel: ScamShieldDeleteCallLogViewModel,
                               private val activity: Activity,
                               private val isFocused: State<Boolean>) : (TextFieldValue) -> Unit{
    override fun invoke(value: TextFieldValue) {
        if (isFocused.value) {
            viewModel.onEvent(
                ScamShieldDeleteCallLogEvent.OnCallSearchTextChanged(
                    value.annotatedString.text,
                    activity
                )
            )
        } else {
            viewModel.onEvent(ScamShieldDeleteCallLogEvent.UpdateCallLogs(viewModel.callLogs))
        }
    }
}
