package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.models.PaymentInstrument
import com.valsaro.paymentinterface.util.toCreditCardType

/**
 * Pushes the pending form entry into L1, then possibly L2, then L3, as a selected item. Does
 * nothing unless it is a new card with last four digits.
 */
internal suspend fun PaymentSharedViewModel.prefillPaymentMethod() {
    // Copied before any update, so L3 gets the list as it was before this item existed.
    val oldPaymentBreakdown = state.value.paymentMethodList.toMutableList()
    val newCardInfo = paymentFlowManager.formInfo
    if (newCardInfo.isNewCard && newCardInfo.lastFourDigits.length > 0) {
        val maskCardNumber = newCardInfo.cardNumber
        // Entries with an empty expiry date are named "Bank" instead of a card type.
        val cardTypeName = if (newCardInfo.expiryDate.length > 0) toCreditCardType(newCardInfo.cardType).name else "Bank"
        val creditCardType = toCreditCardType(newCardInfo.cardType)
        val cardIconResId = paymentUseCase.getCardIconResId(creditCardType)
        val expiryDate = when {
            newCardInfo.expiryDate.length > 0 -> {
                // An expiry without a slash is split after two characters, e.g. "1225" becomes
                // "12/25".
                if (newCardInfo.expiryDate.contains("/")) newCardInfo.expiryDate else newCardInfo.expiryDate.substring(0, 2) + "/" + newCardInfo.expiryDate.substring(2)
            }
            else -> ""
        }
        val paymentMethodListItem = PaymentMethodList(
            paymentName = cardTypeName,
            cardExpiryDate = expiryDate,
            listMaskedCardNumber = maskCardNumber,
            paymentCardIcon = cardIconResId,
            paymentInstrument = newCardInfo.paymentInstrument ?: PaymentInstrument(),
            isCardSelected = true,
            listLastDigitCard = newCardInfo.lastFourDigits,
            cardSecurityNumber = newCardInfo.cvv,
            zipCode = newCardInfo.zipCode,
            accountNickName = newCardInfo.accountNumber,
            cardTypeName = newCardInfo.cardType,
            savePaymentMethodBtnClick = newCardInfo.setAsDefaultPaymentMethod,
            saveCardDetailsBtnClick = newCardInfo.savePaymentMethodToWallet,
            isNewPaymentAdded = newCardInfo.isNewCard,
            paymentId = newCardInfo.nickName,
            firstName = newCardInfo.firstName,
            lastName = newCardInfo.lastName,
            cardHolderName = newCardInfo.cardHolderName,
            apartment = newCardInfo.apartment,
            address = newCardInfo.address,
            city = newCardInfo.city,
            state = newCardInfo.state,
            minimumAmountForAch = newCardInfo.issuerCardCategory,
            pageType = newCardInfo.encryptedCardNumber,
            bin = newCardInfo.bin,
            paymentMethodPendingApproval = !paymentFlowManager.isEditStoredPayment()
        )
        updateState { updatePaymentInfoL1(paymentMethodListItem) }
        // L2 is skipped when editing a stored payment, unless it is an in-session edit
        val isStoredPaymentEdit = paymentFlowManager.isEditStoredPayment()
        val isOtpEditInSession = paymentFlowManager.isEditInSessionCard()
        // L2 is updated for new entries, or for stored edits made within the session.
        if (!isStoredPaymentEdit || isOtpEditInSession) {
            updateState { updatePaymentInfoL2(paymentMethodListItem) }
        }
        updateState { updatePaymentInfoL3(oldPaymentBreakdown) }
        // Reset only after the item has been pushed to every level.
        paymentFlowManager.resetFormInfo()
    }
}
