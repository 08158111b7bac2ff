package com.valsaro.commerce.domain.usecase

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.ProductFamily
import com.valsaro.commerce.domain.repository.CommerceProductRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetProductFamilyUseCase @Inject constructor(
    private val commerceProductRepository: CommerceProductRepository
) {
    /**
     * A null category is sent as an empty string, and the family name gets no encoding here. The fetch
     * runs on the IO dispatcher.
     */
    operator fun invoke(
        productCategoryName: String?,
        urlEncodedFamilyName: String
    ): Flow<DataResult<ProductFamily>> = flow {
        emit(
            commerceProductRepository.getProductFamily(
                productCategoryName.orEmpty(),
                urlEncodedFamilyName
            )
        )
    }.flowOn(Dispatchers.IO)
}
