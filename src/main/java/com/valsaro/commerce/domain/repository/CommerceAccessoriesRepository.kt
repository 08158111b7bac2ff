package com.valsaro.commerce.domain.repository

import com.valsaro.commerce.domain.model.cart.SelectedAccessories
import kotlinx.coroutines.flow.Flow

/**
 * Accessory selection and cart operations; changing calls report their outcome through Result.
 */
interface CommerceAccessoriesRepository {
    
    suspend fun loadAccessories(): Result<Unit>
    
    fun observeAccessories(): Flow<*>
    
    fun getSelectedAccessories(): List<*>
    
    suspend fun addAccessoriesToCart(
        deviceSku: String,
        tradeInQuoteId: String,
        lineId: String,
        accessories: ArrayList<*>
    ): Result<Unit>
    
    /**
     * increase picks the direction of the quantity change for the accessory with this sku.
     */
    suspend fun updateAccessoryQuantity(sku: String, increase: Boolean): Result<Unit>
    
    suspend fun removeAccessory(sku: String): Result<Unit>
    
    suspend fun clearAccessories(): Result<Unit>
    
    /**
     * Not suspend and nullable, so callers must handle an absent accessory cart id.
     */
    fun getAccessoryCartId(): String?
    
    suspend fun saveSelectedAccessories(accessories: SelectedAccessories): Result<Unit>
}
