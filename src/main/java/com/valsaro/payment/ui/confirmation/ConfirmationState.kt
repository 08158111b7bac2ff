/*
 * Holds the text and flags that a payment confirmation screen shows, mostly as strings.
 */
package com.valsaro.payment.ui.confirmation

/**
 * As a data class, it compares every field for equality and is updated through copy. The four OTP
 * strings have defaults, so callers may leave them out. banNumber, authorizationId, cardLogo and
 * cardType are nullable. chargeAmount is a Float, unlike the string amount fields.
 */
data class ConfirmationState(
    val title: String,
    val paymentId: String,
    val referenceNo: String,
    val summary: String,

    val thank: String,
    val receivedMessage: String,
    val accountBal: String,
    val email: String,

    val amount: String,
    val amountPrice: String,
    val date: String,
    val dateType: String,
    val paymentMethod: String,
    val paymentType: String,
    val paymentDetails: String,
    val done: String,
    val feedback: String,
    val isAutoPayInfo: Boolean,
    val autoPayInfoMessage: String,
    val isPaymentBottomSheet: Boolean,

    val accountNumberLabel: String,
    val referenceNumberLabel: String,
    val authorizationCodeLabel: String,

    val isPaymentByBank: Boolean,
    val banNumber: String?,
    val authorizationId: String?,
    val cardLogo: Int?,
    val cardType: String?,
    val chargeAmount: Float,
    val restoreWarning: String,
    val isSuspended: Boolean,
    val isFullRestoreAmountPaid: Boolean,
    val isProvideFeedbackFeatureFlag: Boolean,
    val oTPSuccessTitle: String = "",
    val oTPSuccessSummary: String = "",
    val oTPSuccessFeedback: String = "",
    val oTPOccurredTitle: String = "",
)
