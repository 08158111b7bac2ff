package com.valsaro.paymentinterface.models.otp

data class PaymentConfirmationData(
    val authorizationId: String? = null,
    val paymentId: String? = null,
    val chargeAmount: Float? = null,
    val isAutoPayEnrolled: Boolean? = null,
    val blackoutPeriod: Boolean? = null,
    val currentDue: Float? = null,
    val pastDue: Float? = null,
    val billDueDate: String? = null,
    val banNumber: String? = null,
    val totalAmount: Float? = null,
    val remainingBalance: Float? = null,
    val email: String? = null,
    val todayDate: String? = null,
    val lastFourDigits: String? = null,
    val cardName: String? = null,
    val cardType: String? = null,
    val cardLogo: Int? = null,
    val isPaymentByBank: Boolean = false,
    val isSuspended: Boolean = false,
    val isFullRestoreAmountPaid: Boolean = false,
)
