/*
 * Turns home-feed components into analytics events and sends each one twice: once through
 * TWAnalyticManager's impression or interaction logging and once as an MQTT event. Callers pass
 * component ids to logModules, which looks them up in the current modelState list and hands each
 * match to trackComponent. trackComponent skips section modules, then sends a breaker impression
 * for jump groups or a standard offer impression for everything else. logOfferImpression and
 * logOfferClick do the two-channel sending. modelState must point at the live state before
 * logModules runs, or lookups use a default HomeModelState.
 */
package com.garnolia.discover.analytics

import com.meldalio.tworld.feature.discoverinterface.util.CoreUtility
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import com.meldalio.tworld.twcoreanalyticsinterface.common.toMqttAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.model.common.enums.CardType
import com.valsaro.core.model.components.AdBanner
import com.valsaro.core.model.components.AssetFull
import com.valsaro.core.model.components.AssetTop
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.components.Gallery
import com.valsaro.core.model.components.MultiText
import com.valsaro.core.model.components.Prize
import com.valsaro.core.model.components.Reveal
import com.valsaro.core.model.models.home.group.JumpGroup
import com.garnolia.discover.ui.HomeModelState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import timber.log.Timber

@Singleton
class HomeAnalyticManager @Inject constructor(
    coreUtil: CoreUtility,
    globalInfo: GlobalInfo,
    val analyticManager: TWAnalyticManager,
    val analyticsHelper: IAnalyticsHelper,
) {

    var tracker: HomeTracker? = null
    /**
     * Read through .value on every logModules call, so replacing this flow changes which list
     * later lookups resolve against.
     */
    var modelState: StateFlow<HomeModelState> = MutableStateFlow(HomeModelState())
    /**
     * A percentage of exactly 100f counts as "full" and anything else, null included, as
     * "partial"; a null component logs the debug line and nothing else.
     */
    fun trackComponent(component: BaseComponent?, scrollType: String?, percentage: Float?) {
        Timber.d(
            "Tracking: ${component?.id} V: ${
                if (percentage == 100f) "full" else "partial"
            } TYPE: $scrollType "
        )
        component?.let {
            // Any moduleType containing "section" in any case, e.g. "HeroSection", produces no
            // event.
            if (it.moduleType.contains("section", ignoreCase = true)) {
                Timber.d("is it a Section? moduleType: ${it.moduleType}. Ignore it, if it is.")
            } else {
                val visibility = if (percentage == 100f) "full" else "partial"

                // Only Reveal components get an attribute: "post" once revealed, "pre" before.
                val attribute = when (it){
                    is Reveal -> if (it.isRevealed)"post" else "pre"
                    else -> null
                }


                val impressionInfo = BaseImpressionInfo(
                    screenName = "tuesdays",
                    moduleType = it.moduleType,
                    visibility = visibility,
                    attribute = attribute,
                )

                val customAttrs = mutableMapOf<String, String>()
                scrollType?.let { customAttrs["scroll_type"] = it }
                // The Reveal state is repeated here so it also reaches the custom attributes of
                // the MQTT params and the extra info of the impression.
                when(it){
                    is Reveal -> if (it.isRevealed)
                        customAttrs["attribute"] = "post"
                    else customAttrs["attribute"] = "pre"

                }



                // Jump groups take the breaker path, which leaves out scroll_type, loggingData and
                // buildImpressionAttributes.
                if (it.moduleType == CardType.JUMP_GROUP.value) {
                    // Relies on every component with the jump-group moduleType being a JumpGroup
                    // instance.
                    val jumpGroup = it as JumpGroup
                    val incentiveText = jumpGroup.text.value

                    // A breaker text of "Win" gives incentiveId "tue_breaker_Win".
                    val incentiveId = "tue_breaker_$incentiveText"

                    val breakerImpressionInfo = BaseImpressionInfo(
                        screenName = "tuesdays",
                        incentiveId = incentiveId,
                    )

                    val componentAttributes =
                        mapOf("content_group" to incentiveText)


                    logOfferImpression(
                        info = breakerImpressionInfo,
                        customAttributes = mapOf("content_group" to incentiveText),
                        componentAttributes = componentAttributes,
                        mqttEventAction = "Breaker",
                    )
                } else {
                    logOfferImpression(
                        info = impressionInfo,
                        attributes = it.loggingData,
                        componentAttributes = it.buildImpressionAttributes(),
                        customAttributes = customAttrs,
                    )
                }
            }
        }
    }


    @Suppress("LongParameterList")
    fun logOfferImpression(
        info: BaseImpressionInfo,
        attributes: Map<String, String>? = null,
        componentAttributes: Map<String, Any?>? = null,
        customAttributes: Map<String, String>? = null,
        mqttEventAction: String = "Offer Impressions",
        firebaseEvent: String = "impression",
        eventCategory: String = "Tuesdays",
        channel: String = "Tuesdays",
    ) {
        // Only attributes and customAttributes go to the impression log; componentAttributes go
        // only to MQTT.
        analyticManager.logImpression(
            info = info,
            moreInfo = attributes,
            extraInfo = customAttributes,
        )

        // The MQTT params merge custom attributes first and component attributes second, so a
        // duplicate key such as "attribute" keeps the component value.
        val tMobileAttributes = mutableMapOf<String, Any?>()
        customAttributes?.let { tMobileAttributes.putAll(it) }
        componentAttributes?.let { tMobileAttributes.putAll(it) }

        val mQTTAnalyticInfo: MQTTAnalyticInfo = info.toMqttAnalyticInfo(
            eventAction = mqttEventAction,
            type = firebaseEvent,
            eventCategory = eventCategory,
            channel = channel,
        )

        analyticManager.trackMqttEvent(
            mqttAnalyticInfo = mQTTAnalyticInfo,
            extraData = attributes,
            params = tMobileAttributes,
        )
    }

    /**
     * Unlike impressions, click attributes go to logInteraction as its eventAction and are the
     * source of the incentive_name page tag.
     */
    @Suppress("LongParameterList")
    fun logOfferClick(
        info: BaseImpressionInfo? = BaseImpressionInfo(),
        attributes: Map<String, String>? = null,
        componentAttributes: Map<String, Any?>? = null,
        customAttributes: Map<String, String>? = null,
        mqttEventAction: String? = "Offer CTA",
        firebaseEvent: String = "interaction",
        eventCategory: String = "Tuesdays",
        channel: String = "Tuesdays",
    ) {
        // Only the interaction log gets the "tuesdays" fallback for a null screenName; the MQTT
        // event below is built from the unmodified info.
        val clickInfo = info?.copy(screenName = info.screenName ?: "tuesdays")

        analyticManager.logInteraction(
            info = clickInfo,
            eventAction = attributes,
            moreInfo = componentAttributes,
        )

        // An incentive_name of "promo" sends the extra event "home_card_click_promo".
        attributes?.get("incentive_name")?.let { incentiveName ->
            val pageViewTag = "home_card_click_$incentiveName"
            analyticManager.trackEvent(pageViewTag)
        }

        // Passing null info skips the MQTT event; logInteraction still receives null.
        info?.let {
            val mQTTAnalyticInfo: MQTTAnalyticInfo = it.toMqttAnalyticInfo(
                eventAction = mqttEventAction ?: "",
                type = firebaseEvent,
                eventCategory = eventCategory,
                channel = channel,
            )

            analyticManager.trackMqttEvent(
                mqttAnalyticInfo = mQTTAnalyticInfo,
                extraData = attributes,
                params = customAttributes,
            )
        }
    }

    /**
     * Sends one MQTT event that wraps the field name and attribute, with no impression or
     * interaction log.
     */
    fun sendAttribute(field: String, mqttAttribute: MQTTAttribute) {
        analyticManager.logMqttEvent(MQTTAnalyticInfo(field, mqttAttribute))
    }

    // Logs the modules passed over when jumping from the module with fromId to the one at toIndex.
    suspend fun logModules(fromId: String, toIndex: Int, scrollType: String?) {
        try {
            val modules = modelState.value.modelList
            // Ids are matched on id plus incentiveId joined together. An unknown fromId gives -1,
            // which starts a forward pass at index 0; the 0 fallback applies only when modelList
            // is null.
            val fromIndex = modules?.indexOfFirst { it.id + it.incentiveId == fromId } ?: 0
            // Moving forward, the module just before toIndex is logged as fully visible with type
            // "jump". For example, fromIndex 2 and toIndex 6 end with index 5.
            if (fromIndex < toIndex) {
                for (index in fromIndex + 1 until toIndex - 1) {
                    val component = modules?.get(index)
                    // Components with a null or empty id are passed over in both directions.
                    if (component?.id?.isNotEmpty() == true) {
                        trackComponent(component, scrollType, null)
                    }
                }
                trackComponent(modules?.get(toIndex - 1), "jump", 100f)
            } else {
                // Moving backward, the fully visible jump entry is the module just after toIndex.
                for (index in fromIndex - 1 downTo toIndex + 2) {
                    val component = modules?.get(index)
                    if (component?.id?.isNotEmpty() == true) {
                        trackComponent(component, scrollType, null)
                    }
                }
                // Guards the toIndex + 1 lookup at the end of the list. Other out-of-range indexes
                // throw and are caught below.
                if ((modules?.size ?: 0) > toIndex + 1) {
                    trackComponent(modules?.get(toIndex + 1), "jump", 100f)
                }
            }
        } catch (e: Exception) {
            // Any lookup or tracking failure ends the pass with an error log instead of
            // propagating to the caller.
            Timber.e(e)
        }
    }

    /**
     * Each pair is an id and a visible percentage, with the source label used as scroll_type. Ids
     * are matched the same way as in the jump overload, and unmatched or empty-id entries are
     * skipped.
     */
    suspend fun logModules(source: String, list: ArrayList<Pair<String, Float>>) {
        list.forEach { (id, percentage) ->
            val component = modelState.value.modelList
                ?.firstOrNull { it.id + it.incentiveId == id }
            if (component?.id?.isNotEmpty() == true) {
                trackComponent(component, source, percentage)
            }
        }
    }
}

/**
 * Builds the componentAttributes map for standard offer impressions. The LinkedHashMap keeps
 * insertion order, so the type-specific keys come first and "id" comes last.
 */
fun BaseComponent.buildImpressionAttributes(): LinkedHashMap<String, Any?> {
    val attributes = LinkedHashMap<String, Any?>()
    // Types not listed here, such as Reveal, get only the id entry.
    when (this) {
        is AssetTop -> {
            attributes["next_tuesday_badge"] =
                if (showNextTuesday) "yes" else "no"
            attributes["offer_headline"] = title.value
            attributes["offer_eyebrow"] = eyebrow.value
            attributes["offer_legal"] = body.value
        }

        is AssetFull -> {
            attributes["next_tuesday_badge"] =
                if (showNextTuesday) "yes" else "no"
            attributes["offer_headline"] = title.value
            attributes["offer_subhead"] = description.value
            attributes["offer_eyebrow"] = eyebrow.value
            attributes["offer_legal"] = body.value
        }

        is AdBanner -> {
            attributes["offer_eyebrow"] = eyebrow.value
        }

        is MultiText -> {
            attributes["offer_headline"] = title.value
            attributes["offer_subhead"] = description.value
            attributes["offer_eyebrow"] = eyebrow.value
        }

        is Gallery -> {
            attributes["offer_headline"] = title.value
            attributes["offer_subhead"] = description.value
        }

        is Prize -> {
            attributes["offer_headline"] = title.value
            attributes["offer_subhead"] = description.value
            // Stores the number of gallery entries as an Int, for example 3 for three items, which
            // is why the map holds Any? values.
            attributes["available_spot"] = gallery.list.size
        }
    }
    attributes["id"] = id
    return attributes
}
