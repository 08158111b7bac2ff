/*
 * Passes the chosen store to the cart repository as the pickup store. Nothing is returned, and no
 * checks are added here.
 */
package com.valsaro.commerce.domain.usecase.cart

import com.valsaro.commerce.domain.model.storepickup.StoreData
import com.valsaro.commerce.domain.repository.CommerceCartRepository
import javax.inject.Inject

class SaveSelectedStoreUseCase @Inject constructor(private val commerceCartRepository: CommerceCartRepository) {
    operator fun invoke(store: StoreData) {
        commerceCartRepository.setPickupStore(store)
    }
}
