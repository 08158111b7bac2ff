/*
 * Fetches inventory for the given locations and products by passing both lists to the cart
 * repository's updateCartItems, in a cold flow that emits that single result on the IO dispatcher.
 */
package com.valsaro.commerce.domain.usecase.inventory

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.inventory.Inventory
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class InventoryUseCase @Inject constructor(private val cartRepository : CommerceCartRepository) {

    fun getInventory(locations : List<String>,products : List<String>) : Flow<DataResult<List<Inventory>>> =
        flow {
           // The repository call runs only when the flow is collected, and each new collection
           // calls it again.
           emit(cartRepository.updateCartItems(locations,products))
        }.flowOn(Dispatchers.IO)

}
