/*
 * Click handler for the non-PAH dialog's login action: it hides the dialog first, then sends the
 * view model its login-button event.
 */
package com.meldalio.tworld.scamshield.my_account.basic

import androidx.compose.runtime.MutableState

class NonPahDialogLoginClick(
    private val shownonPahUserDialog:MutableState<Boolean>,
    private val viewModel: ScamShieldMyAccountBasicViewModel,
): () -> Unit {
    override fun invoke() {

        shownonPahUserDialog.value = false

        viewModel.handleEvent(
            ScamShieldMyAccountBasicEvent
                .LoginButtonClickEvent
        )

    }
}
