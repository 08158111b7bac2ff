package com.valsaro.billinginterface.repository

import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

/**
 * Interface for billing repository implementations.
 */
interface IBillingRepository {
    /**
     * Only this call suspends; callers must check the type of the Any? result.
     */
    suspend fun fetchScheduledPayments(): Any?
    fun submitPayment(dueDate: String, amount: String, paymentMethod: String): Any?
    fun getCurrentBalance(): Any?
    fun getBillingSummary(): Any?
    fun getPdfDataByID(billDocumentId: String, billStatementId: String, type: String): Flow<ResponseBody>
}
