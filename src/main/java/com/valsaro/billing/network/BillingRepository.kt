/*
 * Fetches billing data through BillingApiClient and keeps the last summary in memory.
 * getBillingCardDetails must run first: it stores the summary on success and clears it on failure,
 * while getBillingData only replays that stored value and emits null until a summary has loaded.
 * The PDF flows call the service each time they are collected and turn a failure into an empty PDF
 * body, so callers see zero bytes rather than an error.
 */
package com.valsaro.billing.network

import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.billinginterface.models.BillingResponse
import com.valsaro.billinginterface.repository.IBillingRepository

import javax.inject.Singleton

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.toResponseBody

@Singleton
class BillingRepository(private val apiClient: BillingApiClient) : IBillingRepository {
    private var billingResponse: BillingResponse? = null

    override suspend fun getBillingCardDetails(): NetworkResult<BaseResponse<BillingResponse>> {
        val data = apiClient.apiService.getBillingSummary()
        if (data is NetworkResult.Success) {
            billingResponse = data.response.data
        } else {
            billingResponse = null
        }
        return data
    }

    override fun getBillingData(): Flow<BillingResponse?> =
        flow {
            if (billingResponse == null) {
                emit(null)
            } else {
                emit(billingResponse)
            }
        }

    override fun getPdfData(): Flow<ResponseBody> = flow {
        val result = apiClient.apiService.getBillingSummaryPdf()
        if (result is NetworkResult.Success) {
            emit(result.response)
        } else {
            emit(ByteArray(0).toResponseBody("application/pdf".toMediaTypeOrNull()))
        }
    }

    override fun getPdfDataByID(
        billDocumentId: String,
        billStatementId: String,
        type: String
    ): Flow<ResponseBody> = flow {
        // The argument order differs: the service takes the statement ID first, while this method
        // takes the document ID first.
        val result = apiClient.apiService.getBillPdf(billStatementId, billDocumentId, type)
        if (result is NetworkResult.Success) {
            emit(result.response)
        } else {
            emit(ByteArray(0).toResponseBody("application/pdf".toMediaTypeOrNull()))
        }
    }
}
