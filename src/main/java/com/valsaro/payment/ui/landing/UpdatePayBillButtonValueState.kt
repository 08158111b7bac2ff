/*
 * Stores the payable amount and derives the pay bill button caption from it through the view
 * model's language service.
 */
package com.valsaro.payment.ui.landing

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.payment.R
import com.valsaro.paymentinterface.util.formatAmount

class UpdatePayBillButtonValueState(
    private val payableAmount: String,
    private val viewModel: PaymentSharedViewModel
) : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        return oldState.copy(
            payableAmount = payableAmount,
            payBillButtonValue = if (payableAmount.isNotEmpty() && payableAmount != "0.00") {
                viewModel.languageService.getFormattedString(R.string.pay_bill, payableAmount.toDouble().formatAmount())
                    .toString()
            } else {
                viewModel.languageService.getFormattedString(R.string.pay_bill_btn_common_text)
            }
        )
    }

}
