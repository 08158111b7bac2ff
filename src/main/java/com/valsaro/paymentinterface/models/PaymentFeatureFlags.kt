package com.valsaro.paymentinterface.models

/**
 * Every flag defaults to false, so each feature stays off unless set.
 */
data class PaymentFeatureFlags(
    val isEditPaymentFeatureFlag: Boolean = false,
    val isDeletePaymentFeatureFlag: Boolean = false,
    val isAddBankFeatureFlag: Boolean = false)
