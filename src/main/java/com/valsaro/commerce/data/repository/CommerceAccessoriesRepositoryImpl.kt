/*
 * Holds two pieces of in-memory state, the selected accessories list and a payment option string,
 * and sends two network requests through apiClient. The update and clear methods switch to
 * Dispatchers.IO and replace state atomically with MutableStateFlow.update. The getters read the
 * current value synchronously, and observeAccessories lets collectors follow every change to the
 * list. The network methods build requests with a fixed "UPGRADE" transaction type and map the
 * response body to domain models through toDataResult.
 */
package com.valsaro.commerce.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.commerce.data.dto.accessories.AccessoriesRequestDto
import com.valsaro.commerce.data.dto.accessories.toModel
import com.valsaro.commerce.data.dto.cart.toModel
import com.valsaro.commerce.data.remote.CommerceApiClient
import com.valsaro.commerce.domain.model.AccessoriesResponse
import com.valsaro.commerce.domain.model.AddToCartRequest
import com.valsaro.commerce.domain.model.cart.Cart
import com.valsaro.commerce.domain.model.cart.SelectedAccessories
import com.valsaro.commerce.domain.repository.CommerceAccessoriesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Implementation of CommerceAccessoriesRepository.
 */
class CommerceAccessoriesRepositoryImpl(
    private val apiClient: CommerceApiClient
) : CommerceAccessoriesRepository {

    /**
     * Starts as Success with an empty list. The data is nullable, so readers must allow for null.
     */
    private val accessoriesState = MutableStateFlow(DataResult.Success<List<SelectedAccessories>?>(emptyList(), false))
    /**
     * Starts with null data; the same stored string serves as both the payment option and the
     * value of getAccessoryCartId.
     */
    private val paymentOptionState = MutableStateFlow(DataResult.Success<String?>(null, false))

    override fun getAccessoryCartId(): String? {
        // Returns the value last stored by updatePaymentOption: null before any update and after
        // clearPaymentOption.
        return paymentOptionState.value.data
    }

    override suspend fun clearAccessories(): DataResult.Success<List<SelectedAccessories>> {
        return withContext(Dispatchers.IO) {
            accessoriesState.update { DataResult.Success(emptyList(), false) }
            // The returned empty list is built fresh and is not read back from the state.
            DataResult.Success(emptyList(), false)
        }
    }

    override suspend fun clearPaymentOption(): DataResult.Success<Boolean> {
        return withContext(Dispatchers.IO) {
            paymentOptionState.update { DataResult.Success(null, false) }
            // Always returns true; the Boolean only confirms that the clear ran.
            DataResult.Success(true, false)
        }
    }

    override fun getSelectedAccessories(): List<SelectedAccessories> {
        // Null data turns into an empty list, so callers never receive null.
        return accessoriesState.value.data ?: listOf()
    }

    override suspend fun accessoriesAddToCart(
        cartId: String,
        lineId: String,
        paymentOption: String,
        skusList: ArrayList<String>
    ): DataResult<Cart?> = withContext(Dispatchers.IO) {
        val request = AddToCartRequest(
            transactionType = "UPGRADE",
            paymentOption = paymentOption,
            isAccessory = true,
            lineType = "ACCESSORY",
            cartId = cartId,
            lineId = lineId,
            accessorySkus = skusList
        )
        // The mapping lambda yields a null Cart when the response has no data or no cart.
        apiClient.apiService.addItemsToCart(request).toDataResult { it.data?.cart?.toModel() }
    }

    override suspend fun updatePaymentOption(paymentOption: String): DataResult.Success<Boolean> {
        return withContext(Dispatchers.IO) {
            paymentOptionState.update { DataResult.Success(paymentOption, false) }
            DataResult.Success(true, false)
        }
    }

    override suspend fun updateSelectedAccessories(accessoriesItem: SelectedAccessories): DataResult.Success<List<SelectedAccessories>> {
        return withContext(Dispatchers.IO) {
            accessoriesState.update { current ->
            val tempList = current.data?.toMutableList()
            // An add appends without checking for an existing entry, so the same deviceSku can
            // appear more than once.
            val isItemExist = accessoriesItem.isAdd
            if(isItemExist) {
                tempList?.add(accessoriesItem)
            } else {
                // Remove the last entry with the same device SKU
                var deletedPosition = -1
                // Each match overwrites deletedPosition, so the last match wins; for SKUs [A, B,
                // A], removing A deletes index 2.
                tempList?.forEachIndexed { index, item ->
                    if(item.deviceSku == accessoriesItem.deviceSku){
                        deletedPosition = index
                    }
                }
                // With no match, deletedPosition stays -1 and the list is left unchanged.
                if (deletedPosition > -1){
                    tempList?.removeAt(deletedPosition)
                }

            }
            // If current.data was null, tempList is null too, so the state keeps null data and
            // adds are dropped.
            DataResult.Success(tempList, false)
            }
            // Returns an empty list, not the updated one; read the new list through
            // getSelectedAccessories or observeAccessories.
            DataResult.Success(listOf(), false)
        }
    }

    override fun observeAccessories(): Flow<DataResult.Success<List<SelectedAccessories>?>> {
        // The read-only view gives each collector the current value first, then every later
        // update.
        return accessoriesState.asStateFlow()
    }

    override suspend fun getAccessories(compatibleSku: String,  bundledProducts: Boolean): DataResult<AccessoriesResponse?> = withContext(Dispatchers.IO) {
        // Arguments are positional: a one-element list holding compatibleSku, the fixed "UPGRADE"
        // and "ACCESSORIES" strings, true, and the bundledProducts flag.
        val request = AccessoriesRequestDto(
            listOf(compatibleSku),
            "UPGRADE",
            "ACCESSORIES",
            true,
            bundledProducts
        )

        return@withContext apiClient.apiService
            .getProductsByRelationship(request).run {
                // Inside run the response is the receiver; missing data maps to a null
                // AccessoriesResponse.
                toDataResult { it.data?.toModel() }
            } 
    }
}
