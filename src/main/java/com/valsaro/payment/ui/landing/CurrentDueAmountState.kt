/*
 * Turns raw bill figures into the bill info, amount texts and visibility flags of the shared
 * payment state. It builds a BillInfo from the due date and both amounts, formats the two amounts
 * as display text, and decides from the amounts and whether the due date has passed if the bill
 * section and the past-due message show.
 */
package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.models.BillInfo
import com.valsaro.paymentinterface.util.formatAmount
import com.valsaro.paymentinterface.util.formatDisplayDate
import com.valsaro.paymentinterface.util.isDateBeforeToday

class CurrentDueAmountState(
    private val billDueDate: String,
    private val billDueDateText: String,
    private val currentDueAmount: Double,
    private val pastDueAmount: Double
) : (PaymentSharedState) -> PaymentSharedState {

    override fun invoke(oldState: PaymentSharedState): PaymentSharedState {
        // An empty due date gives an empty display string instead of the label followed by a
        // formatted date.
        val displayToDate =
            if (billDueDate.isNotEmpty()) "$billDueDateText ${billDueDate.formatDisplayDate()}" else ""
        // isDateBeforeToday returns a nullable Boolean, so a null result counts as not settled.
        // Settled needs a passed due date and equal current and past-due amounts, e.g. 40.0 and
        // 40.0.
        val isAmountEqualAndSettled: Boolean =
            isDateBeforeToday(billDueDate) == true && currentDueAmount == pastDueAmount
        // The section shows for any amount of zero or more. The past-due message needs a positive
        // past-due amount and either different amounts (current 50, past 20 shows it) or equal
        // amounts with a due date not yet passed; equal amounts after the due date, the settled
        // case, hide it.
        return oldState.copy(
            billInfo = BillInfo(
                currentDueDate = billDueDate,
                currentDateDisplay = displayToDate,
                currentDueAmount = currentDueAmount,
                pastDueAmount = pastDueAmount,
                isSettled = isAmountEqualAndSettled
            ),
            currentDueAmountText = currentDueAmount.formatAmount(),
            isBillInfoSectionVisible = currentDueAmount >= 0.0,
            isPastDueMessageVisible = pastDueAmount > 0.0 &&
                    ((isDateBeforeToday(billDueDate) == false &&
                            currentDueAmount == pastDueAmount) || currentDueAmount != pastDueAmount),
            pastDueAmountText = pastDueAmount.formatAmount()
        )
    }

}
