/*
 * Routes choose-payment-method events to the view model. Clicks on the alert buttons hide the
 * alert, and the positive one may also start a deletion. A delete request logs an analytics event
 * and opens a confirmation alert. Edit-bank navigates to the add-a-bank route, and any event
 * without a branch is ignored.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.extensions.getFormattedString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChoosePaymentMethodEventHandler(
    private val viewModel: ChoosePaymentMethodViewModel,
) : (ChoosePaymentMethodEvent) -> Unit {
    override fun invoke(event: ChoosePaymentMethodEvent) {
        viewModel.let { vm ->
            when (event) {
                is ChoosePaymentMethodEvent.ChoosePaymentErrorAlertClick -> {
                    vm.updateState {
                        it.copy(
                            isChoosePaymentMethodErrorAlert = false,
                        )
                    }
                    // Deletion runs only when this flag is false. The positive-button lambda
                    // passes isServerError here, so confirming a server-error alert just dismisses
                    // it.
                    if (!event.isAlertVisible) {
                        vm.viewModelScope.launch {
                            vm.deletePaymentMethod()
                        }
                    }
                }

                is ChoosePaymentMethodEvent.ChoosePaymentErrorAlertNegBtnClick ->
                    vm.updateState {
                        it.copy(
                            isChoosePaymentMethodErrorAlert = false,
                        )
                    }
                // Only the route string is passed, so no edit data travels with this navigation.
                ChoosePaymentMethodEvent.OnNavigateToEditBank ->
                    vm.navigationManager.navigate("add_a_bank")

                is ChoosePaymentMethodEvent.ShowDeleteBankCardAlert -> {
                    if (event.isDeleteBank) {
                        // The log call is launched on the IO dispatcher and not awaited, so the
                        // alert below is shown without waiting for logging to finish.
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            vm.logDeleteBreakdownPopupEvent("Delete bank account")
                        }

                        // With the negative button shown, the user can back out through
                        // ChoosePaymentErrorAlertNegBtnClick, which hides the alert without
                        // deleting.
                        vm.showErrorAlert(
                            title = vm.languageService.getFormattedString(R.string.me_payment_delete_bank_account_title_android),
                            text = vm.languageService.getFormattedString(R.string.me_delete_bank_account_subtitle),
                            isShowNegativeButton = true,
                        )
                    } else {
                        vm.viewModelScope.launch(Dispatchers.IO) {
                            vm.logDeleteBreakdownPopupEvent("Delete card")
                        }
                        vm.showErrorAlert(
                            title = vm.languageService.getFormattedString(R.string.me_payment_delete_card_title_android),
                            text = vm.languageService.getFormattedString(R.string.me_payment_delete_card_subtitle),
                            isShowNegativeButton = true,
                        )
                    }
                }

                else -> Unit
            }
        }
    }
}
