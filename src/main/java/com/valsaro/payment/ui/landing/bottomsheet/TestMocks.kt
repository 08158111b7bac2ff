package com.valsaro.payment.ui.landing.bottomsheet

import com.valsaro.paymentinterface.models.RestorationQuote

/**
 * Sample data for the breakdown sheets' previews.
 */
internal object TestMocks {
    val restorationQuote = RestorationQuote(
        currentDueAmount = 80.0,
        minAmountToRestoreService = 120.0,
        pastDueAmount = 100.0,
        pushToBillIndicator = false,
        quoteId = "preview",
        restorationFeeForEachLine = 10.0,
        suspendedLines = 2,
        totalDue = 205.0,
        totalRestorationFee = 20.0,
        totalTax = 5.0
    )
}
