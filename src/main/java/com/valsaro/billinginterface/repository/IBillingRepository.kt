package com.valsaro.billinginterface.repository

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.billinginterface.models.BillingResponse
import kotlinx.coroutines.flow.Flow
import okhttp3.ResponseBody

/**
 * Interface for billing repository implementations.
 */
interface IBillingRepository {
    /**
     * Only this call suspends; it also keeps the summary that getBillingData serves.
     */
    suspend fun getBillingCardDetails(): NetworkResult<BaseResponse<BillingResponse>>
    fun getBillingData(): Flow<BillingResponse?>
    fun getPdfData(): Flow<ResponseBody>
    fun getPdfDataByID(billDocumentId: String, billStatementId: String, type: String): Flow<ResponseBody>
}
