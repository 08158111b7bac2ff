/*
 * Fetches content sections by converting the domain request to a DTO, posting it to the offers
 * search endpoint and mapping each returned section to a domain model.
 */
package com.valsaro.dynamiccards.data.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.toDataResult
import com.valsaro.dynamiccards.data.dto.toDto
import com.valsaro.dynamiccards.data.dto.toModel
import com.valsaro.dynamiccards.data.remote.DynamicCardsApiClient
import com.valsaro.dynamiccards.domain.model.ContentSection
import com.valsaro.dynamiccards.domain.model.DynamicCardsRequest
import com.valsaro.dynamiccards.domain.repository.DynamicCardsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DynamicCardsRepositoryImpl(
    val contentApiClient: DynamicCardsApiClient
) : DynamicCardsRepository {

    override suspend fun getDynamicCards(
        request: DynamicCardsRequest,
        journeyId: String?
    ): DataResult<List<ContentSection>> {
        // Both the DTO conversion and the network call run on the IO dispatcher.
        return withContext(Dispatchers.IO) {
            val dto = request.toDto()
            // journeyId is sent as the session-id header, and Retrofit leaves that header out when
            // the value is null.
            val networkResult = contentApiClient.apiService.searchOffers(dto, journeyId)

            // A response with no data, or data with no sections, becomes an empty list.
            networkResult.toDataResult { responseDto ->
                responseDto.data?.sections?.map { it.toModel() } ?: emptyList()
            }
        }
    }
}
