/*
 * Passes the repository's observable accessory selection through unchanged; unlike the other use
 * cases here, it neither suspends nor switches dispatcher.
 */
package com.valsaro.commerce.domain.usecase.accessories

import com.valsaro.commerce.domain.repository.CommerceAccessoriesRepository
import javax.inject.Inject

class ObserveSelectedAccessoriesUseCase @Inject constructor(
    val accessoriesRepository: CommerceAccessoriesRepository
) {
    operator fun invoke() = accessoriesRepository.observeAccessories()
}
