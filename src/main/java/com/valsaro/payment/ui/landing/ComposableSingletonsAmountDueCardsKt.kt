package com.valsaro.payment.ui.landing

import androidx.compose.runtime.Composable
import com.valsaro.paymentinterface.util.AmountSelectionType

/**
 * Held in an object so the preview lambda is built once and reused. amountDue carries no currency
 * sign, while total does.
 */
internal object ComposableSingletonsAmountDueCardsKt {
    // Sample total amount card with a no-op event handler; the modifier keeps its default
    val totalAmountCardSample: @Composable () -> Unit = {
        TotalAmountCard(isSelected = true, amountDue = "20.00", total = "\$20.00", selectionType = AmountSelectionType.TOTALAMOUNT, showTotal = true, totalTitle = "Total balance", collectionHeader = "Pago atrasado jun 24, 2024 testing testing", showCollectionHeader = true, isEnabled = true, enableSelection = true){ }
    }
}
