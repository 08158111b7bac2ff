/*
 * Wraps a device IMEI in a trade-in eligibility request and hands it to the trade-in repository,
 * exposing the single result as a flow.
 */
package com.valsaro.commerce.domain.usecase.tradein

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibility
import com.valsaro.commerce.domain.model.tradein.TradeInSearchAndEligibilityRequest
import com.valsaro.commerce.domain.model.tradein.TradeInSearchCriteria
import com.valsaro.commerce.domain.model.tradein.TradeInTransaction
import com.valsaro.commerce.domain.repository.CommerceTradeInRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import javax.inject.Inject

/**
 * Use case responsible for searching device eligibility for trade-in.
 *
 * @property tradeInDevicesRepository Repository for trade-in operations
 */
class SearchTradeInDeviceEligibilityUseCase @Inject constructor(
    private val tradeInDevicesRepository: CommerceTradeInRepository
) {
    /**
     * The flow is cold, so the repository is called again on each collection; without flowOn it
     * runs on the collector's dispatcher.
     */
    operator fun invoke(imei: String): Flow<DataResult<TradeInSearchAndEligibility>> = flow {
        // The request holds exactly one transaction, typed "UPGRADE", whose criteria pass the IMEI
        // through unchanged, even an empty one.
        val request = TradeInSearchAndEligibilityRequest(
            tradeInEligibility = listOf(
                TradeInTransaction(
                    transactionType = "UPGRADE",
                    searchCriteria = TradeInSearchCriteria(
                        serialNumberType = "IMEI",
                        serialNumber = imei
                    )
                )
            )
        )
        // Emits the repository's DataResult once, success or error; any exception it throws
        // reaches the collector.
        emit(tradeInDevicesRepository.searchTradeInEligibility(request))
    }
}
