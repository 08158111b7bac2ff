package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.models.PaymentInstrument
import com.valsaro.paymentinterface.util.toCreditCardType

/**
 * Pushes the pending form entry into the selection, then possibly the list as the in-session item.
 * Does nothing unless it is a new card with last four digits.
 */
internal suspend fun PaymentSharedViewModel.prefillPaymentMethod() {
    val newCardInfo = paymentFlowManager.formInfo
    if (newCardInfo.isNewCard && newCardInfo.lastFourDigits.length > 0) {
        val maskCardNumber = newCardInfo.cardNumber
        // Entries with an empty expiry date are named "Bank" instead of a card type.
        val cardTypeName = if (newCardInfo.expiryDate.length > 0) newCardInfo.cardType.toCreditCardType().name else "Bank"
        val creditCardType = newCardInfo.cardType.toCreditCardType()
        val cardIconResId = PaymentUseCase.getCardIconResId(creditCardType)
        val expiryDate = when {
            newCardInfo.expiryDate.length > 0 -> {
                // An expiry without a slash is split after two characters, e.g. "1225" becomes
                // "12/25".
                if (newCardInfo.expiryDate.contains("/")) newCardInfo.expiryDate else newCardInfo.expiryDate.substring(0, 2) + "/" + newCardInfo.expiryDate.substring(2)
            }
            else -> ""
        }
        val paymentMethodListItem = PaymentMethodList(
            cardName = cardTypeName,
            expiryDate = expiryDate,
            cardNumber = maskCardNumber,
            cardLogo = cardIconResId,
            paymentInstrument = newCardInfo.paymentInstrument ?: PaymentInstrument(),
            lastFourDigits = newCardInfo.lastFourDigits,
            cvv = newCardInfo.cvv,
            zipCode = newCardInfo.zipCode,
            accountNumber = newCardInfo.accountNumber,
            cardType = newCardInfo.cardType,
            setAsDefaultPaymentMethod = newCardInfo.setAsDefaultPaymentMethod,
            savePaymentMethodToWallet = newCardInfo.savePaymentMethodToWallet,
            isNewCard = newCardInfo.isNewCard,
            nickName = newCardInfo.nickName,
            firstName = newCardInfo.firstName,
            lastName = newCardInfo.lastName,
            cardHolderName = newCardInfo.cardHolderName,
            apartment = newCardInfo.apartment,
            address = newCardInfo.address,
            city = newCardInfo.city,
            state = newCardInfo.state,
            issuerCardCategory = newCardInfo.issuerCardCategory,
            encryptedCardNumber = newCardInfo.encryptedCardNumber,
            bin = newCardInfo.bin,
            isInSessionCard = !paymentFlowManager.isEditStoredPayment()
        )
        updateState { it.copy(selectedMethod = paymentMethodListItem) }
        // The list is skipped when editing a stored payment, unless it is an in-session edit
        val isStoredPaymentEdit = paymentFlowManager.isEditStoredPayment()
        val isOtpEditInSession = paymentFlowManager.isEditInSessionCard()
        // The list is updated for new entries, or for stored edits made within the session.
        if (!isStoredPaymentEdit || isOtpEditInSession) {
            updateState { it.copy(paymentMethodList = listOf(paymentMethodListItem) + it.paymentMethodList.filterNot { item -> item is PaymentMethodList && item.isInSessionCard }, inSessionCard = paymentMethodListItem, paymentSelectedIndex = 0) }
        }
        // Reset only after the item has been pushed everywhere.
        paymentFlowManager.resetFormInfo()
    }
}
