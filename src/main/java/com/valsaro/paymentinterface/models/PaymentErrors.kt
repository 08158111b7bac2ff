package com.valsaro.paymentinterface.models

/**
 * Constant names differ from the code strings, so match on value, not name.
 */
enum class PaymentErrors(val value: String) {
    HardDeclineD("BFF_PAYMENT_DAB_ERR_D"),
    HardDeclineT("BFF_PAYMENT_DAB_ERR_T"),
    HardDeclineN("BFF_PAYMENT_DAB_ERR_N"),
    DuplicatePayment("BFF_PAYMENT_DAB_ERR_DUP"),
    BankRejected("BFF_PAYMENT_DAB_ERR_OD"),
    SoftDecline("BFF_PAYMENT_DAB_ERR_I"),
    SystemFailure1("BFF_PAYMENT_DAB_ERR_F"),
    SystemFailure2("BFF_PAYMENT_DAB_ERR_E")
}
