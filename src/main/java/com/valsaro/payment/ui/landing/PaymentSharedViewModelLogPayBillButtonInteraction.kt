/*
 * Sends the Pay Bill click analytics event from the landing screen. A label suffix is picked from
 * the selected amount option, worded differently for an involuntarily suspended account. It is
 * then sent with the bill amounts, due date, restoration total and method type in one attribute
 * map.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.util.AmountSelectionType
import com.valsaro.paymentinterface.util.isDateBeforeToday

/**
 * Analytics
 * */
suspend fun PaymentSharedViewModel.logPayBillButtonInteraction(methodType: String?) {
    if (state.value.restorationQuote != null && state.value.restorationQuote?.totalDue == state.value.restorationQuote?.minAmountToRestoreService && isDateBeforeToday(state.value.billInfo.billDueDate) == true) {
    }
    if (state.value.billInfo.currentDueAmount == state.value.billInfo.pastDueAmount && isDateBeforeToday(
            state.value.billInfo.billDueDate
        ) == true
    ) {
    }
    // The string this when yields reaches also as it, so PASTDUE on a suspended account gives the
    // label "Pay bill - To restore service".
    when (state.value.amountSelectedIndex) {
        AmountSelectionType.TOTALAMOUNT -> {
            if (state.value.involuntarySuspended) "Pay in full" else "Total balance"
        }

        AmountSelectionType.PASTDUE -> {
            if (state.value.involuntarySuspended) "To restore service" else "Due today"
        }

        AmountSelectionType.OTHERAMOUNT -> "Other amount"
        else -> "Others"
    }.also {
        analyticsManager.trackEventAttributes(
            eventName = "Pay Bill Click",
            attributeMap = mapOf(
                "action" to "Button Click",
                "label" to "Pay bill - $it",
                "sub_category" to "OTP",
                "sub_section" to "OTP",
                "screen_name" to "Landing",
                "channel" to "Billing",
                "method_type" to "Card : ${methodType ?: ""}",
                "billing_payment_amount" to state.value.selectedAmount.toFloat(),
                "bill_amount_due" to state.value.billInfo.currentDueAmount,
                "bill_current_balance_due" to state.value.billInfo.currentDueAmount,
                "bill_amount_past_due" to state.value.billInfo.pastDueAmount,
                "bill_due_date" to state.value.billInfo.billDueDate,
                "bill_total_amount" to getRestorationTotalDue(),
                "click_to_action" to "1",
                "event_version" to 2
            )
        )

    }
}
