/*
 * Declares suspend save and read accessors for Network Pass trial data: customer flag, order,
 * eligibility, speed test, MSISDN, carrier and error. Every read returns a nullable value.
 */
package com.valsaro.prospectexperience.domain.repository

import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest

interface NetworkPassLocalRepository {
    suspend fun saveNewTrialCustomer(isNewTrialCustomer: Boolean)
    suspend fun isNewTrialCustomer(): Boolean?
    suspend fun getTrialOrderStatusRequest(): OrderStatusRequest?
    suspend fun getTrialOrderId(): String?
    suspend fun saveEligibilityId(eligibilityId: String?)
    /**
     * The speed test value and its timestamp are stored together by saveSpeedTestData but read
     * back by separate calls.
     */
    suspend fun getSpeedTest(): Int?
    suspend fun saveTrialOrderId(orderId: String?)
    suspend fun saveTrialOrderStatusRequest(orderStatusRequest: OrderStatusRequest)
    suspend fun getSpeedTestTimeStamp(): String?
    suspend fun getTrialTmoMsisdn(): String?
    suspend fun getCarrierName(): String?
    suspend fun getEligibilityId(): String?
    suspend fun saveSpeedTestData(value: Int, timestamp: String)
    suspend fun getTrialError(): String?
    suspend fun deleteTrialOrderId()
    suspend fun getNetworkPassCartError(): String?
    suspend fun saveCarrierName()
    suspend fun saveTrialMsisdn(msisdn: String)
    suspend fun saveTrialError()
}
