package com.valsaro.payment.ui.landing

import com.valsaro.paymentinterface.models.PaymentFormInfo

/**
 * Copies this payment method into the form model field by field. zipCode prefers the card's
 * billing zip and falls back to this object's own zipCode.
 */
internal fun PaymentMethodList.toPaymentFormInfo(): PaymentFormInfo =
    PaymentFormInfo(
        cardHolderName = cardHolderName,
        cardNumber = cardNumber,
        lastFourDigits = lastFourDigits,
        expiryDate = expiryDate,
        // Both card branches read the billing zip of the credit card
        zipCode = when {
            // takeIf turns a blank zip into null so the elvis picks the fallback. For example, a
            // billing zip of "  " yields zipCode.
            paymentInstrument.creditCard != null ->
                paymentInstrument.creditCard?.billingAddress?.zip
                    ?.takeIf { it.isNotBlank() }
                    ?: zipCode
            paymentInstrument.debitCard != null ->
                paymentInstrument.creditCard?.billingAddress?.zip
                    ?.takeIf { it.isNotBlank() }
                    ?: zipCode
            else -> zipCode
        },
        accountNumber = accountNumber,
        cardType = cardType,
        isDefault = setAsDefaultPaymentMethod,
        savePaymentMethodToWallet = savePaymentMethodToWallet,
        isNewCard = isNewCard,
        nickName = nickName,
        firstName = firstName,
        lastName = lastName,
        address1 = apartment,
        address2 = address,
        city = city,
        state = state,
        encryptedCardNumber = encryptedCardNumber,
        bin = bin,
        issuerCardCategory = issuerCardCategory,
    )
