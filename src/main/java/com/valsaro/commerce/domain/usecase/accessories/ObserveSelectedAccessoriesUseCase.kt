package com.valsaro.commerce.domain.usecase.accessories

import com.valsaro.commerce.domain.repository.CommerceAccessoriesRepository

/**
 * The repository is a public property, so callers can reach it directly.
 */
internal class ObserveSelectedAccessoriesUseCase(
    val accessoriesRepository: CommerceAccessoriesRepository
)
