/*
 * Runs one of three actions on click, chosen by clickType when the listener is built. Type 0 hides
 * the keyboard and cancels the fragment. Type 1 sends a verification code through the fragment's
 * AuthConfirmationViewModel. Any other value, such as 2, calls v() on the fragment's nav
 * controller. The send-code request runs in the view model's scope, and
 * AuthSendCodeResultCollector writes each of its results into the view model's state.
 */
package com.valsaro.actions.ui.confirmation

import action.AuthConfirmationViewModel
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.valsaro.actions.domain.model.VerificationCodeRequest
import com.valsaro.commonssdk.utils.Utility
import kotlinx.coroutines.launch

internal class AuthConfirmationClickListener(
    val fragment: AuthConfirmationFragment,
    // Selects the action: 0 and 1 handle their own buttons, anything else navigates
    val clickType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (clickType) {
            0 -> {
                Utility.hideKeyboard(this.fragment)
                fragment.cancel()

            }
            1 -> {
                // The cast assumes that the fragment's view model is an AuthConfirmationViewModel.
                // Inside the with block, this@with refers to that view model.
                with(fragment.viewModelLazy.value as AuthConfirmationViewModel) {
                    // viewModelScope is cancelled when the view model is cleared, so the request
                    // is tied to the view model rather than to the click or the view.
                    viewModelScope.launch {
                        val request = VerificationCodeRequest(
                            oauthParams = actionsInput.oauthParams,
                            authItem = selectedAuthItem
                        )
                        verificationCodeUseCase.execute(request)
                            .collect(
                                AuthSendCodeResultCollector(
                                    viewModel = this@with
                                )
                            )
                    }
                }

            }
            else -> {
                fragment.findNavController().v()
            }
        }
    }
}
