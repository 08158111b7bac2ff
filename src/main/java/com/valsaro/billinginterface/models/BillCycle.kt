/*
 * Models one billing cycle for JSON: start and close dates as unparsed strings, a nullable amount,
 * and the ids of its bill document and statement.
 */
package com.valsaro.billinginterface.models

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class BillCycle(
    @SerializedName("billCycleStartDate") val billCycleStartDate: String?,
    @SerializedName("billCycleCloseDate") val billCycleCloseDate: String?,
    @SerializedName("amount") val amount: Double?,
    @SerializedName("billDocumentId") val billDocumentId: String?,
    @SerializedName("billStatementId") val billStatementId: String?
)
