package com.valsaro.commerce.domain.usecase.sample

import com.valsaro.commerce.domain.repository.CommerceRepository

class SaveSampleDataUseCase(
    private val commerceRepository: CommerceRepository
)
