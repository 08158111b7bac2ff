package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.Address
import com.valsaro.commerce.domain.model.UpdateAddressRequest
import com.valsaro.commerce.domain.model.cart.VerifyAddressRequest

interface CommerceProfileRepository {
    suspend fun getProfile(): DataResult<*>
    suspend fun verifyAddress(request: VerifyAddressRequest): DataResult<*>
    /**
     * Update and delete succeed with Unit?, so a successful result may carry null.
     */
    suspend fun updateAddress(request: UpdateAddressRequest): DataResult<Unit?>
    /**
     * Addresses are read and deleted by billing address id.
     */
    suspend fun getAddressById(billingAddrId: String): DataResult<Address?>
    suspend fun deleteAddress(billingAddrId: String): DataResult<Unit?>
}
