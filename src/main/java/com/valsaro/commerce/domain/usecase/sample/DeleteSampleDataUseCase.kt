package com.valsaro.commerce.domain.usecase.sample

import com.valsaro.commerce.domain.repository.CommerceRepository

class DeleteSampleDataUseCase(
    private val commerceRepository: CommerceRepository
)
