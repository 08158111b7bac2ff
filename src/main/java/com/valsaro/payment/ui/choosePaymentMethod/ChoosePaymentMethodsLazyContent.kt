/*
 * Builds the body of a lazy list for choosing a payment method: one selectable card for each entry
 * in the shared state's payment method list, then a single footer item. Because an instance is a
 * function of LazyListScope, it can be passed wherever list content is expected, and it reads only
 * the state captured at construction. Edit and delete taps go to the shared-event handler, while
 * selection goes to the screen-local handler. The highlighted card follows
 * uiState.paymentSelectedIndex, which this class never changes itself.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.ui.Modifier
import com.meldalio.tworld.reusables.appearance.values.LocalTWValues
import com.valsaro.payment.reusables.TWCardPaymentSelection
import com.valsaro.payment.ui.landing.PaymentMethodList
import com.valsaro.payment.ui.landing.PaymentSharedEvent
import com.valsaro.payment.ui.landing.PaymentSharedState

internal class ChoosePaymentMethodsLazyContent(
    private val uiState: PaymentSharedState,
    private val showStatusForPaymentMethods: (paymentMethod: PaymentMethodList) -> String,
    private val onPaymentSharedEvent: (PaymentSharedEvent) -> Unit,
    private val onChoosePaymentMethodEvent: (ChoosePaymentMethodEvent) -> Unit,
    private val choosePaymentMethodState: ChoosePaymentMethodState
) :  (LazyListScope) -> Unit{
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // No item key is given, so cards are identified by position, and index drives both the
            // selection match and the card's index argument; an empty list yields only the footer.
            itemsIndexed(uiState.paymentMethodList) { index, data ->
                Spacer(modifier = Modifier.padding(top = LocalTWValues.current.paddings.cardSpacing))
                // The card is highlighted when its position equals paymentSelectedIndex, so an
                // index of 2 highlights the third card and an out-of-range index highlights none;
                // feature-flag fields decide edit and delete visibility.
                TWCardPaymentSelection(
                    isSelected = index == uiState.paymentSelectedIndex,
                    selectable=true,
                    isEditEnabled = uiState.isEditPaymentFeatureFlag,
                    isDeleteEnabled = uiState.isDeletePaymentFeatureFlag,
                    showDefaultLabel = true,
                    defaultLabel = uiState.defaultLabel,
                    paymentMethod = data,
                    index = index,
                    status = showStatusForPaymentMethods(data),
                    expireCardLabel = uiState.expireCardLabel,
                    onEditClick = { paymentMethodData -> onPaymentSharedEvent(PaymentSharedEvent.OnClickEditPaymentMethod(paymentMethodData)) },
                    onDeleteClick = { paymentMethodData -> onPaymentSharedEvent(PaymentSharedEvent.OnClickDeletePayment(paymentMethodData)) },
                    onSelectClick = { paymentMethodData -> onChoosePaymentMethodEvent((ChoosePaymentMethodEvent.OnSelectPaymentMethod(paymentMethodData))) },
                )
            }
            // Footer below the payment method list
            item {
                // Added as a separate item after the cards, so the footer always comes last and is
                // present even when the list is empty.
                ChoosePaymentMethodsFooter(uiState, choosePaymentMethodState,onPaymentSharedEvent)
            }
        }
    }
}
