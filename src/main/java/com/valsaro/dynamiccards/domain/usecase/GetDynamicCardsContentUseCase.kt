/*
 * Fetches dynamic card sections for one screen and trims them to content that can be rendered. The
 * invoke operator builds the request, then returns a cold flow. When collected, the flow calls the
 * repository through the concurrent request helper on the IO dispatcher and emits one result,
 * filtered on success.
 */
package com.valsaro.dynamiccards.domain.usecase

import com.meldalio.tworld.twcore.network.concurrency.ConcurrentRequestHelper
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.mapSuccess
import com.valsaro.dynamiccards.domain.model.ContentSection
import com.valsaro.dynamiccards.domain.model.DynamicCardsRequest
import com.valsaro.dynamiccards.domain.repository.DynamicCardsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import javax.inject.Inject

class GetDynamicCardsContentUseCase @Inject constructor(
    private val contextualContentRepository: DynamicCardsRepository,
    private val requestHelper: ConcurrentRequestHelper<DataResult<List<ContentSection>>>
) {
    operator fun invoke(
        screenId: String,
        screenName: String?,
        nbaOfferPlacement: String?,
        sessionId: String?
    ): Flow<DataResult<List<ContentSection>>> {
        // Null screen name or placement become empty strings, so the request always carries
        // non-null values.
        val request = DynamicCardsRequest(screenId, screenName.orEmpty(), nbaOfferPlacement.orEmpty())
        return flow {
            emit(requestHelper.execute {
                contextualContentRepository.getDynamicCards(
                    request,
                    sessionId
                ).mapSuccess {
                    // Drop sections, cards and CTAs that lack the data needed to render them
                    (it ?: emptyList())
                        .filter { !it.sectionId.isNullOrBlank() && it.cards.isNotEmpty() }
                        .map {
                            // Cards are filtered in this order: cards with a blank id or title or
                            // with no CTAs are dropped, then blank-URL CTAs are removed, then
                            // cards left with no CTAs are dropped. For example, a card whose only
                            // CTA has a blank URL is dropped, and the outer filter then drops its
                            // section if no cards remain.
                            it.copy(cards = it.cards
                                .filter { !it.cardId.isNullOrBlank() && !it.title.isNullOrBlank() && it.ctas.isNotEmpty() }
                                .map { it.copy(ctas = it.ctas.filter { !it.url.isNullOrBlank() }) }
                                .filter { it.ctas.isNotEmpty() })
                        }
                        .filter { it.cards.isNotEmpty() }
                }
            }!!)
        }.flowOn(Dispatchers.IO)
    }
}
