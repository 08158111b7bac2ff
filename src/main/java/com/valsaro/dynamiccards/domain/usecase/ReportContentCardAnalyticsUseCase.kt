/*
 * Builds and sends one analytics event for a dynamic card that was shown or clicked. reportEvent
 * decodes the optional decisioning and next-best-offer JSON strings, then fills a single property
 * map. The map always gets the launch path and gets the offer status when it is given. Decisioning
 * data adds a propositions block and event flags, and next-best-offer data adds a re-encoded offer
 * with a status. The map is then tracked under the name "DynamicCards".
 */
package com.valsaro.dynamiccards.domain.usecase

import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import com.valsaro.dynamiccards.domain.model.analytics.AnalyticsEventType
import com.valsaro.dynamiccards.domain.model.analytics.Decisioning
import com.valsaro.dynamiccards.domain.model.analytics.NextBestOffer
import kotlinx.serialization.json.Json
import javax.inject.Inject

class ReportContentCardAnalyticsUseCase @Inject constructor(
    private val analyticsHelper: IAnalyticsHelper,
    private val json: Json,
    private val environment: IEnvironment
) {

    fun reportEvent(
        pageName: String,
        offerStatus: String?,
        nboOfferDetails: String?,
        decisioning: String?,
        eventType: AnalyticsEventType,
        area: String,
        sectionPosition: Int,
        cardPosition: Int
    ) {
        // Decoding runs before any property is set, so a malformed JSON string makes
        // decodeFromString throw and no event is tracked.
        val nboData =
            nboOfferDetails?.let { json.decodeFromString(NextBestOffer.serializer(), it) }

        val decisionData =
            decisioning?.let { json.decodeFromString(Decisioning.serializer(), it) }

        // The mutable map is the receiver for the whole block, so each put adds a property, and
        // the finished map is what gets tracked.
        with(mutableMapOf<String, Any>()) {
            put("cdl.envData.launchPath", environment.launchPath)
            offerStatus?.let { put("cdl.eventDetails.offerStatus", it) }
            decisionData?.let {
                // Builds a single proposition from the decisioning data, with one entry for each
                // decisioning item.
                val propositions = arrayOf(mapOf(
                    "id" to it.id,
                    "scope" to it.scope,
                    "activity" to mapOf("id" to it.activity.id, "name" to it.activity.name),
                    "placement" to mapOf("id" to it.placement.id, "name" to it.placement.name),
                    "items" to it.items.map {
                        mapOf(
                            "id" to it.id,
                            "name" to it.name,
                            "priority" to it.priority,
                            "data" to
                                buildMap<String, Any?> {
                                    put("id", it.data.id)
                                    // The characteristics entry is added only when present, so an
                                    // item without it carries only its id under data.
                                    it.data.characteristics?.let { characteristics ->
                                        put(
                                            "characteristics",
                                            mapOf("pega_offer_id" to characteristics.pegaOfferId)
                                        )
                                    }
                                }
                        )
                    }
                ))

                put("xdm._experience.decisioning.propositions", propositions)

                // The event type chooses both the proposition event name and which offer counter
                // is set to "1".
                when (eventType) {
                    AnalyticsEventType.SHOWED -> {
                        put("xdm.eventType", "decisioning.propositionDisplay")
                        put("cdl.eventDetails.events.offerView", "1")
                    }

                    AnalyticsEventType.CLICKED -> {
                        put("xdm.eventType", "decisioning.propositionInteract")
                        put("cdl.eventDetails.events.offerClick", "1")
                    }
                }
                // Only the first item names the offer; when there are no items, these fields are
                // left out.
                it.items.firstOrNull()?.let { item ->
                    put("cdl.eventDetails.offerName", item.name)
                    put("cdl.eventDetails.offerId", item.id)
                    // For area "home", section 2 and card 0, this gives "home:Index 2:Card 0".
                    put("cdl.eventDetails.offerPlacement", "$area:Index $sectionPosition:Card $cardPosition")
                }
            }
            nboData?.let {
                // The single ranked result moves into a one-element rankedResults list with its
                // status set to Viewed or Clicked, and rankedResult is cleared. When rankedResult
                // is null, rankedResults becomes null.
                val modifiedData = it.copy(
                    rankedResults = it.rankedResult?.copy(
                        status = when (eventType) {
                            AnalyticsEventType.SHOWED -> "Viewed"
                            AnalyticsEventType.CLICKED -> "Clicked"
                        }
                    )?.let { listOf(it) },
                    rankedResult = null
                )

                put(
                    "cdl.eventDetails.nbaOfferDetails",
                    json.encodeToString(NextBestOffer.serializer(), modifiedData)
                )
                when (eventType) {
                    AnalyticsEventType.SHOWED ->
                        put("cdl.eventDetails.events.nbaOfferView", "1")

                    AnalyticsEventType.CLICKED ->
                        put("cdl.eventDetails.events.nbaOfferClick", "1")
                }
                // When decisioning data is also given, this writes the same placement string
                // again.
                put("cdl.eventDetails.offerPlacement", "$area:Index $sectionPosition:Card $cardPosition")
            }
            analyticsHelper.trackEvent(name = "DynamicCards", props = this)
        }

    }
}
