package com.valsaro.prospectexperience.domain.repository

import com.valsaro.prospectexperience.domain.model.TrailRequestBody
import com.valsaro.prospectexperience.domain.model.request.OrderStatusRequest

interface NetworkPassLocalRepository {

    suspend fun setOnboardingFlag(completed: Boolean)

    suspend fun saveIccid(iccid: String)
    /**
     * The result is nullable, so callers must handle the case where no iccid is available.
     */
    suspend fun getIccid(): String?

    suspend fun saveOrderStatus(status: OrderStatusRequest)

    suspend fun getOrderStatus(): OrderStatusRequest?

    suspend fun getTrialStatus(): String?

    suspend fun clearTrialData()

    suspend fun clearAllData()

    suspend fun getUserProfile(): TrailRequestBody?

    suspend fun saveStepProgress(step: Int, screen: String)

    /**
     * Step and screen come back together as one Pair, so a null result covers both at once.
     */
    suspend fun getStepProgress(): Pair<Int, String>?

    suspend fun getAddressData(): Any?

    suspend fun getEligibilityFlag(): String?

    suspend fun getLastScreen(): String?

    suspend fun saveLastScreen(screen: String)

    /**
     * The order is held as a raw JSON string, so callers encode it before saving and decode it
     * after reading.
     */
    suspend fun saveCachedOrder(orderJson: String)

    suspend fun getCachedOrder(): String?

    suspend fun clearCachedOrder()

    suspend fun restoreState()
}
