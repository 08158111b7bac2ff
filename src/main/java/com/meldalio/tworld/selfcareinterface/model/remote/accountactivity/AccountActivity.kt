/*
 * Holds one account activity record parsed from a remote JSON payload with Gson. Each property is
 * bound to its JSON key through @SerializedName, so Kotlin names can be renamed without breaking
 * parsing as long as the annotation strings stay the same. Dates and times stay raw strings, while
 * currentBalance and paymentAmount are parsed as Double and the flags as Boolean.
 */
package com.meldalio.tworld.selfcareinterface.model.remote.accountactivity

import com.google.gson.annotations.SerializedName

/**
 * Every parameter is nullable with a null default, so Kotlin also generates a no-argument
 * constructor. Any key missing from the JSON leaves its property null, and callers must null-check
 * each field. The nested paymentDetails object is parsed into PaymentDetails.
 */
data class AccountActivity(
    @SerializedName("accountActivity")
    val accountActivity: String? = null,
    @SerializedName("accountActivityDescription")
    val accountActivityDescription: String? = null,
    @SerializedName("activity")
    val activity: String? = null,
    @SerializedName("billCycleEndDate")
    val billCycleEndDate: String? = null,
    @SerializedName("billCycleStartDate")
    val billCycleStartDate: String? = null,
    @SerializedName("billDocumentId")
    val billDocumentId: String? = null,
    @SerializedName("billStatementId")
    val billStatementId: String? = null,
    @SerializedName("confirmationNumber")
    val confirmationNumber: String? = null,
    @SerializedName("currentBalance")
    val currentBalance: Double? = null,
    @SerializedName("discount")
    val discount: String? = null,
    @SerializedName("downloadURL")
    val downloadURL: String? = null,
    @SerializedName("eipAgreement")
    val eipAgreement: Boolean? = null,
    @SerializedName("eipPayment")
    val eipPayment: Boolean? = null,
    @SerializedName("emailId")
    val emailId: String? = null,
    @SerializedName("eventCategory")
    val eventCategory: String? = null,
    @SerializedName("eventDate")
    val eventDate: String? = null,
    @SerializedName("eventShortDescription")
    val eventShortDescription: String? = null,
    @SerializedName("eventTime")
    val eventTime: String? = null,
    @SerializedName("eventType")
    val eventType: String? = null,
    @SerializedName("firstName")
    val firstName: String? = null,
    @SerializedName("formattedMsisdn")
    val formattedMsisdn: String? = null,
    @SerializedName("identificationId")
    val identificationId: String? = null,
    @SerializedName("line")
    val line: String? = null,
    @SerializedName("paymentAmount")
    val paymentAmount: Double? = null,
    @SerializedName("paymentDetails")
    val paymentDetails: PaymentDetails? = null,
    @SerializedName("userAllowedToDownload")
    val userAllowedToDownload: Boolean? = null
)
