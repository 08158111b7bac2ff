/*
 * Clear action for the search bar: hides the soft keyboard if a controller exists, then reloads
 * the view model's call logs.
 */
package com.meldalio.tworld.scamshield.ui.deletecalllog

import androidx.compose.ui.platform.SoftwareKeyboardController

class ClearSearchLambda(
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: ScamShieldDeleteCallLogViewModel
) :
    () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        viewModel.onEvent(ScamShieldDeleteCallLogEvent.UpdateCallLogs(viewModel.callLogs))
    }
}
