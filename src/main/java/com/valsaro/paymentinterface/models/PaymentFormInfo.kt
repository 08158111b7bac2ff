/*
 * Holds one payment form's state as an immutable value: card details, billing name and address,
 * wallet and flow flags, and an optional payment instrument. Every property has a default, so an
 * empty form can be built with no arguments and filled in step by step through copy.
 */
package com.valsaro.paymentinterface.models

import com.valsaro.paymentinterface.util.CardType
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, decoding fills any missing key from its default, and encoding leaves
 * out properties still at their default unless the Json instance sets encodeDefaults. Only
 * accountNumber and cardType are var, so they are the only properties that can change without a
 * copy.
 */
@Serializable
data class PaymentFormInfo(
    val cardHolderName: String = "",
    val cardNumber: String = "",
    val lastFourDigits: String = "",
    val expiryDate: String = "",
    val cvv: String = "",
    val zipCode: String = "",
    var accountNumber: CharSequence = "",
    var cardType: CardType = CardType.OTHERS,
    val setAsDefaultPaymentMethod: Boolean = false,
    val savePaymentMethodToWallet: Boolean = true,
    val isNewCard: Boolean = false,
    val isEditDeleteSuccess: Boolean = false,
    val nickName: String = "",
    val issuerCardCategory: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val apartment: String = "",
    val address: String = "",
    val city: String = "",
    val state: String = "",
    val encryptedCardNumber: String = "",
    val nonEncryptedCardNumber: String = "",
    val isUpgradePaymentFlow: Boolean = false,
    val bin: String = "",
    val paymentInstrument: PaymentInstrument? = null
)
