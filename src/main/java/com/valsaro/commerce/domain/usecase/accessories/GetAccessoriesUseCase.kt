/*
 * Loads accessories compatible with a device SKU and keeps one product per category. A feature
 * flag lookup runs first. Each flag value it emits starts one repository request on the IO
 * dispatcher, and flatMapConcat runs those requests one after another in emission order.
 */
package com.valsaro.commerce.domain.usecase.accessories

import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.commerce.domain.repository.CommerceAccessoriesRepository
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetAccessoriesUseCase @Inject constructor(
    val commerceAccessoriesRepository: CommerceAccessoriesRepository,
    val featureFlagByNameUseCase: GetFeatureFlagByNameUseCase
) {
    /**
     * Gets accessories by compatible SKU.
     *
     * @param compatibleSku - compatible SKU
     */
    fun getAccessories(compatibleSku: String) = featureFlagByNameUseCase
        .invoke(
            "commerce",
            "exclusive_accessory"
        )
        .flatMapConcat({ featureFlag ->
            val bundledProducts = featureFlag != null && featureFlag.status == FeatureStatus.ON
            // The request runs inside this inner flow so that flowOn moves only the repository
            // call to the IO dispatcher. A null flag, or any status other than ON, sends
            // bundledProducts as false.
            flow {
                // mapSuccess reshapes only the success payload. Grouping is by category name, so
                // products with no category or no name share one null group. For example, A(case),
                // B(case) and C(null) give [A, C]. A null response or product list yields null.
                emit(commerceAccessoriesRepository.getAccessories(compatibleSku, bundledProducts)
                    .mapSuccess { response ->
                        // keep only the first product of each product category
                        response?.products
                            ?.groupBy { it.productCategory?.name }
                            ?.values?.mapNotNull { it.firstOrNull() }
                    })
            }.flowOn(Dispatchers.IO)
        })
}
