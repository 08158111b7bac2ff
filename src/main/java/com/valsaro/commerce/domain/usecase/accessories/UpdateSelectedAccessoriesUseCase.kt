/*
 * Packs one selection change into a SelectedAccessories value and sends it to the repository
 * inside a cold flow, emitting the repository's result once.
 */
package com.valsaro.commerce.domain.usecase.accessories

import com.valsaro.commerce.domain.model.ProductFamilyInfo
import com.valsaro.commerce.domain.model.Sku
import com.valsaro.commerce.domain.model.cart.SelectedAccessories
import com.valsaro.commerce.domain.repository.CommerceAccessoriesRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class UpdateSelectedAccessoriesUseCase @Inject constructor(
     val accessoriesRepository: CommerceAccessoriesRepository
) {
    /**
     * Nothing is sent until the flow is collected, and each new collection repeats the update;
     * isAdd is carried into the model unchanged.
     */
    fun updateSelectedAccessories(
        paymentOption: String,
        deviceSku: String,
        isAdd: Boolean,
        productFamilyInfo: ProductFamilyInfo?,
        selectedSku: Sku?
    ) = flow {
        // The constructor receives deviceSku first and then paymentOption, the reverse of this
        // method's parameter order; both are Strings, so a mix-up still compiles.
        val accessories = SelectedAccessories(
            deviceSku, paymentOption, isAdd, productFamilyInfo, selectedSku
        )
        emit(accessoriesRepository.updateSelectedAccessories(accessories))
    }.flowOn(Dispatchers.IO)
}
