/*
 * Loads the cellphone product list from the repository and emits it once as a DataResult from a
 * cold Flow; each collection repeats the repository call on Dispatchers.IO.
 */
package com.valsaro.commerce.domain.usecase.plp

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.model.Product
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetProductListUseCase @Inject constructor(
    private val commerceProductRepository: CommerceProductRepository
) {
    operator fun invoke(): Flow<DataResult<List<Product>>> = flow {
        val productData = commerceProductRepository.getProductList(familyCategory = "CELLPHONES")
        // The success payload or its product field may be null, and either case yields an empty
        // list.
        emit(productData.mapSuccess { it?.product.orEmpty() })
    }.flowOn(Dispatchers.IO)
}
