/*
 * Declares the accessory-cart contract. The selection list can be observed as a Flow, read
 * synchronously, updated one item at a time and cleared. It also covers a stored payment option,
 * compatible accessory lookup, and the call that adds the chosen SKUs to a cart line.
 */
package com.valsaro.commerce.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.AccessoriesResponse
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.SelectedAccessories
import kotlinx.coroutines.flow.Flow

interface CommerceAccessoriesRepository {
    fun getAccessoryCartId(): String?
    suspend fun clearAccessories(): DataResult<List<SelectedAccessories>>
    suspend fun clearPaymentOption(): DataResult<Boolean>
    fun getSelectedAccessories(): List<SelectedAccessories>
    /**
     * skusList is typed as ArrayList, so callers must pass that concrete list type. A successful
     * call may still carry a null Cart.
     */
    suspend fun accessoriesAddToCart(cartId: String, lineId: String, paymentOption: String, skusList: ArrayList<String>): DataResult<Cart?>
    suspend fun updatePaymentOption(paymentOption: String): DataResult<Boolean>
    suspend fun updateSelectedAccessories(accessoriesItem: SelectedAccessories): DataResult<List<SelectedAccessories>>
    fun observeAccessories(): Flow<DataResult<List<SelectedAccessories>?>>
    suspend fun getAccessories(compatibleSku: String, bundledProducts: Boolean): DataResult<AccessoriesResponse?>
}
