/*
 * Returns the stored product ID, or if it is null or empty, creates a random UUID, saves it
 * through the repository and returns it.
 */
package com.valsaro.commerce.domain.usecase

import com.valsaro.commerce.domain.repository.CommerceProductRepository

import java.util.UUID
import javax.inject.Inject

class GetUUIDUseCase @Inject constructor(private val commerceProductRepository: CommerceProductRepository) {
    fun getOrCreateUUID(): String = commerceProductRepository.run {
        getProductId().orEmpty().ifEmpty {
            UUID.randomUUID().toString().also {
                setProductId(it)
            }
        }
    }
}
