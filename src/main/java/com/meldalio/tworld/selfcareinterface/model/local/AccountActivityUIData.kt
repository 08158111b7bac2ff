/*
 * Holds one account-activity entry as immutable values: a category, date and title, plus optional
 * number, amount, download and payment details.
 */
package com.meldalio.tworld.selfcareinterface.model.local

/**
 * Only category, date and title must be given; every other field defaults to null, or to false for
 * userAllowedToDownload.
 */
data class AccountActivityUIData(
    val accountEventCategory: AccountEventCategory,
    val eventDate: String,
    val title: String,
    val formattedMsisdn: String? = null,
    val msisdn: String? = null,
    val description: String? = null,
    val amount: Double? = null,
    val formattedAmountString: String? = null,
    val userAllowedToDownload: Boolean = false,
    val downloadURL: String? = null,
    val billDocumentId: String? = null,
    val billStatementId: String? = null,
    val paymentModeIcon: Int? = null,
    val paymentMode: PaymentModeType? = null,
    val paymentModeInfo: String? = null,
    val paymentModeNumber: String? = null,
    val referenceNumber: String? = null
)
