/*
 * Chains three checks in order: an inventory lookup becomes an in-stock flag, which gates a 2FA
 * request, which gates a profile fetch. Each stage gets the prior stage's value through
 * dataResultFlatMapConcat and emits either the next call's result or a GeneralError naming the
 * failed check.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.dataResultFlatMapConcat
import com.meldalio.tworld.twcoreinterface.data.dataResultMap
import com.valsaro.commerce.domain.usecase.inventory.InventoryUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class CheckInventoryAnd2FAUseCase @Inject constructor(
    private val inventoryUseCase: InventoryUseCase,
    private val getRequest2FAUseCase: GetRequest2FAUseCase,
    private val getProfileDabUseCase: GetProfileDabUseCase
) {

    /**
     * The three stages run on Dispatchers.IO through flowOn, so collectors stay on their own
     * context.
     */
    operator fun invoke(
        arcValue: String,
        locations: List<String>,
        products: List<String>
    ): Flow<DataResult<Boolean?>> {
        // A null inventory list gives a null flag, which the next stage treats like false, so it
        // ends as the out-of-stock error.
        return inventoryUseCase.getInventory(
            locations, products
        ).dataResultFlatMapConcat { inventoryList ->
            // In stock when at least one inventory entry was returned
            flowOf(DataResult.Success(inventoryList?.isNotEmpty(), false))
        }.dataResultFlatMapConcat { isInStock ->
            if (isInStock == true) {
                // Comparing with true turns a null or false 2FA answer into false, which the next
                // stage reports as 2FA failed.
                getRequest2FAUseCase.invoke(arcValue)
                    .dataResultMap { it == true }
            } else {
                flowOf(DataResult.Error.GeneralError(Throwable("Inventory Out of Stock")))
            }
        }.dataResultFlatMapConcat { is2FAPassed ->
            if (is2FAPassed == true) {
                //Make a call to fetchProfile here and proceed if fetchProfile is success
                getProfileDabUseCase.invoke()
                        .dataResultFlatMapConcat { isProfileFetched ->
                    if (isProfileFetched == true) {
                        flowOf(DataResult.Success(isProfileFetched, false))
                    } else {
                        flowOf(DataResult.Error.GeneralError(Throwable("DAB fetch profile failed")))
                    }
                }
            } else {
                flowOf(DataResult.Error.GeneralError(Throwable("2FA failed")))
            }
        }.flowOn(Dispatchers.IO)
    }
}
