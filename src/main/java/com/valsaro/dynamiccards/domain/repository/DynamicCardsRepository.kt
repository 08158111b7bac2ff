package com.valsaro.dynamiccards.domain.repository

import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.dynamiccards.domain.model.ContentSection
import com.valsaro.dynamiccards.domain.model.DynamicCardsRequest

/**
 * Provides access to dynamic cards content
 */
interface DynamicCardsRepository {

    /**
     * Obtains dynamic cards data
     *
     * @param request Contains necessary fields to obtain a dynamic cards content
     * @param journeyId Identifier sent along with the request.
     * @return List of [ContentSection] in case of success, an error result otherwise.
     */
    suspend fun getDynamicCards(
        request: DynamicCardsRequest,
        journeyId: String?
    ): DataResult<List<ContentSection>>
}
