package com.valsaro.commerce.domain.usecase.tradein

import com.valsaro.commerce.domain.repository.CommerceTradeInRepository

class ObserveSelectedTradeInDeviceStatusUseCase(
    private val commerceTradeInRepository: CommerceTradeInRepository
) {
}
