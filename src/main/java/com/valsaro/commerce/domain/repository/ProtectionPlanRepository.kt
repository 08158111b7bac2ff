package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult

interface ProtectionPlanRepository {
    /**
     * Every argument here is nullable, so implementations must accept null for any of them.
     */
    suspend fun getProtectionPlans(
        historyId: String?,
        orderId: String?,
        imei: String?
    ): DataResult<*>

    suspend fun addProtectionPlan(
        orderId: String?,
        quoteId: String?,
        planId: String?,
        imei: String?
    ): DataResult<*>

    suspend fun removeProtectionPlan(
        quoteId: String?
    ): DataResult<*>

    suspend fun getProtectionPlanQuote(
        orderId: String?,
        imei: String?,
        componentId: String?
    ): DataResult<*>
}
