/*
 * Builds analytics events for the deal detail and prize redemption screens as extension functions
 * on RedemptionViewModel, each launched in viewModelScope and sent through analyticManager. Most
 * functions build one mutable map of offer fields and send it as a web impression or interaction
 * on "deal_detail". They then reuse the same map for an MQTT event in category "Tuesdays",
 * swapping partner_name for offer_partner. Where a Reward is given, they also add method,
 * module_type and sub_category from the private helpers, falling back to empty strings when the
 * reward is null. Claim and redeem counters, error and dialog impressions, and prebuilt MQTT
 * errors each use a single channel.
 */
package com.meldalio.tworld.rewards.analytics

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.feature.discoverinterface.util.CoreUtility
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.rewardinterface.models.redemption.Reward
import com.meldalio.tworld.rewards.offer.RedemptionUIState
import com.meldalio.tworld.rewards.offer.RedemptionViewModel
import com.meldalio.tworld.twcore.extensions.formatLabel
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.meldalio.tworld.twcoreanalyticsinterface.common.TWAnalyticManager
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Injected as a singleton; the constructor arguments are not kept as properties, and uiState
 * starts from a default RedemptionUIState exposed read-only.
 */
@Singleton
class RedemptionPageAnalytics @Inject constructor(
    coreUtil: CoreUtility,
    globalInfo: GlobalInfo,
    analyticManager: TWAnalyticManager
) {

    val uiState: StateFlow<RedemptionUIState> = MutableStateFlow(RedemptionUIState())


}

/**
 * Helper method to determine if redemption offer is an affidavit or not
 *
 */
private fun affidavitLabel(offer: Reward): String {
    // The result is sent as module_type in the MQTT params of the reward-based events.
    return if (offer.affidavitRequired) "Affidavit" else "Non Affidavit"
}

/**
 * Helper method to determine the sub category of a redemption offer
 *
 */
private fun rewardCategory(offer: Reward): String {
    // Matching is exact and case-sensitive: "PRIZE" gives "Prizes", while "prize" or any other
    // type gives an empty sub_category.
    return if (offer.type == "PRIZE") "Prizes" else ""
}

/**
 * Calls to capitalize in this file resolve to this helper; it titlecases the first character with
 * the default locale only when that character is lowercase. For example, "button" becomes
 * "Button", "Link" stays "Link" and an empty string comes back unchanged.
 */
private fun String.capitalize(): String {
    return if (isNotEmpty()) {
        val first =
            if (first().isLowerCase()) first()
                .titlecase(Locale.getDefault()) else first().toString()
        return first + substring(1)
    } else this
}

internal fun RedemptionViewModel.logApptentiveForClaim(incentiveName: String?) {
    viewModelScope.launch {
        // A null incentiveName throws at the !! inside the coroutine before either event is sent;
        // otherwise a name like "abc" yields "deal_claimed_abc" followed by the generic
        // "deal_claimed".
        analyticManager.trackEvent("deal_claimed_${incentiveName!!}")
        analyticManager.trackEvent("deal_claimed")
    }
}

internal fun RedemptionViewModel.logApptentiveForRedeem(incentiveName: String?) {
    viewModelScope.launch {
        // The same order applies for redeeming: the name-specific event goes first, then the
        // generic one, and a null name stops both.
        analyticManager.trackEvent("deal_redeemed_${incentiveName!!}")
        analyticManager.trackEvent("deal_redeemed")
    }
}

internal fun RedemptionViewModel.logCongratsThankedScreenImpression(
    incentiveName: String,
    ruleName: String,
    type: String,
    status: String,
    partnerName: String
) {
    viewModelScope.launch {
        // Only a web impression is sent, with no reward_key; type and status are lowercased with
        // the default locale, and the attribute text travels inside the map.
        val impressionTrackerInfo = mutableMapOf(
            "type" to type.lowercase(Locale.getDefault()),
            "incentive_name" to incentiveName,
            "rule_name" to ruleName,
            "partner_name" to partnerName,
            "status" to status.lowercase(Locale.getDefault()),
            "attribute" to "congrats on getting thanked",
        )
        analyticManager.logImpression(
            info = BaseImpressionInfo(
                "deal_detail"
            ),
            moreInfo = impressionTrackerInfo
        )
    }
}

internal fun RedemptionViewModel.logInteraction(
    type: String,
    attribute: String? = null,
    descriptor: String? = null,
    element: String? = null,
    incentiveName: String,
    ruleName: String,
    rewardKey: String,
    status: String,
    partner: String,
    mqttEventAction: String? = null,
    index: String? = null
) {
    viewModelScope.launch {
        // Values are sent as passed, without lowercasing, so callers decide the case of type and
        // status.
        val impressionTrackerInfo = mutableMapOf(
            "type" to type,
            "incentive_name" to incentiveName,
            "rule_name" to ruleName,
            "reward_key" to rewardKey,
            "partner_name" to partner,
            "status" to status
        )
        // index is added only when non-null, and because the map is reused it appears in both the
        // web and MQTT params.
        index?.let { impressionTrackerInfo["index"] = it }
        analyticManager.logInteraction(
            info = BaseImpressionInfo(
                "deal_detail",
                element = element,
                attribute = attribute,
                descriptor = descriptor
            ),
            eventAction = impressionTrackerInfo
        )

        //MQTT
        impressionTrackerInfo.remove("partner_name")
        // The map was already handed to the web call; from here it becomes the MQTT params, with
        // the partner under offer_partner.
        impressionTrackerInfo["offer_partner"] = partner

        // Only the descriptor is capitalized for MQTT, so "link" becomes "Link"; element and
        // attribute are sent unchanged.
        val mqttAttribute = MQTTAttribute(
            action = "interaction",
            screenName = "Deal Detail",
            element = element,
            descriptor = descriptor?.capitalize(),
            attribute = attribute
        )

        // mqttEventAction defaults to null, so callers that omit it, such as logLinkClick, send an
        // MQTT event with a null eventAction.
        analyticManager.trackMqttEvent(
            MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Tuesdays",
                eventAction = mqttEventAction,
                attribute = mqttAttribute
            ),
            null,
            params = impressionTrackerInfo
        )
    }
}


/**
 * Log click on external links on the redemption offer screen
 *
 */
internal fun RedemptionViewModel.logLinkClick(
    incentiveName: String,
    ruleName: String,
    rewardKey: String,
    type: String,
    status: String,
    partnerName: String,
    url: String,
    element: String
) {
    viewModelScope.launch {
        // This nested call launches a second coroutine; mqttEventAction and index are not passed
        // and keep their null defaults.
        logInteraction(
            type = type,
            attribute = url,
            element = element,
            descriptor = "link",
            incentiveName = incentiveName,
            ruleName = ruleName,
            rewardKey = rewardKey,
            status = status,
            partner = partnerName
        )
    }
}


internal fun RedemptionViewModel.logMqttErrorsImpression(impressionInfo: MQTTAnalyticInfo) {
    viewModelScope.launch {
        // The caller supplies the whole MQTTAnalyticInfo; no extra data or params are attached and
        // no web event is sent.
        analyticManager.trackMqttEvent(impressionInfo, null, null)
    }
}


internal fun RedemptionViewModel.logMqttSnappableImpression(
    incentiveName: String,
    ruleName: String,
    reward: Reward?
) {
    viewModelScope.launch {
        // Only an MQTT event is sent, so partner_name is added and then removed before use. With a
        // null reward, every reward-derived entry, including module_type and sub_category, is an
        // empty string.
        val impressionTrackerInfo = mutableMapOf(
            "type" to (reward?.type ?: "").lowercase(Locale.getDefault()),
            "incentive_name" to incentiveName,
            "rule_name" to ruleName,
            "partner_name" to (reward?.partner ?: ""),
            "status" to (reward?.status ?: "").lowercase(Locale.getDefault()),
            "reward_key" to (reward?.rewardKey ?: ""),

            )
        //MQTT
        impressionTrackerInfo.remove("partner_name")
        impressionTrackerInfo["offer_partner"] = reward?.partner ?: ""
        // The redemption method is lowercased before formatLabel is applied; a null method passes
        // an empty string to formatLabel.
        impressionTrackerInfo["method"] = (reward?.redemptionMethod ?: "").lowercase().formatLabel()
        impressionTrackerInfo["module_type"] = reward?.let { affidavitLabel(it) } ?: ""
        impressionTrackerInfo["sub_category"] = reward?.let { rewardCategory(it) } ?: ""


        val mqttAttribute = MQTTAttribute(
            action = "impression",
            screenName = "Prize Redemption Deal Saved",
            descriptor = "drawer"
        )
        val info = MQTTAnalyticInfo(
            eventType = "Event Attribute",
            eventCategory = "Tuesdays",
            eventAction = "Prize Redemption Deal Saved Drawer",
            attribute = mqttAttribute
        )

        analyticManager.trackMqttEvent(
            info,
            null,
            params = impressionTrackerInfo
        )
    }
}

internal fun RedemptionViewModel.logOfferChoiceDialogImpression(
    type: String,
    incentiveName: String,
    ruleName: String,
    rewardKey: String,
    status: String,
    partnerName: String
) {
    viewModelScope.launch {
        // Values are not lowercased, and element and descriptor travel as map entries rather than
        // through BaseImpressionInfo; no MQTT event follows.
        analyticManager.logImpression(
            info = BaseImpressionInfo(
                "deal_detail"
            ),
            moreInfo = mapOf(
                "type" to type,
                "incentive_name" to incentiveName,
                "rule_name" to ruleName,
                "reward_key" to rewardKey,
                "partner_name" to partnerName,
                "status" to status,
                "element" to "choice_confirmation",
                "descriptor" to "prompt"
            )
        )
    }
}

fun RedemptionViewModel.logPrimaryButtonClick(
    attribute: String,
    element: String,
    incentiveName: String,
    ruleName: String,
    reward: Reward?,
    mqttEventAction: String,
    mqttScreenName: String
) {

    viewModelScope.launch {
        // type and status are lowercased, so "PRIZE" becomes "prize", and a null reward leaves
        // each reward field empty.
        val impressionTrackerInfo = mutableMapOf(
            "type" to (reward?.type ?: "").lowercase(Locale.getDefault()),
            "incentive_name" to incentiveName,
            "rule_name" to ruleName,
            "reward_key" to (reward?.rewardKey ?: ""),
            "partner_name" to (reward?.partner ?: ""),
            "status" to (reward?.status ?: "").lowercase(Locale.getDefault()),
        )

        analyticManager.logInteraction(
            info = BaseImpressionInfo(
                screenName = "deal_detail",
                attribute = attribute,
                element = element,
                descriptor = "button"
            ),
            eventAction = impressionTrackerInfo
        )

        //MQTT
        impressionTrackerInfo.remove("partner_name")
        // This runs after the web interaction, and the MQTT params gain the same offer fields as
        // the other reward-based events.
        impressionTrackerInfo["offer_partner"] = reward?.partner ?: ""
        impressionTrackerInfo["method"] = (reward?.redemptionMethod ?: "").lowercase().formatLabel()
        impressionTrackerInfo["module_type"] = reward?.let { affidavitLabel(it) } ?: ""
        impressionTrackerInfo["sub_category"] = reward?.let { rewardCategory(it) } ?: ""

        // The web event sent "button", while this sends "Button" through the local capitalize.
        val mqttAttribute = MQTTAttribute(
            action = "interaction",
            screenName = mqttScreenName,
            element = element,
            descriptor = "button".capitalize(),
            attribute = attribute
        )
        val info =
            MQTTAnalyticInfo("Event Attribute", "Tuesdays", mqttEventAction, mqttAttribute)

        analyticManager.trackMqttEvent(info, null, params = impressionTrackerInfo)
    }
}

fun RedemptionViewModel.logRedemptionOfferErrorImpression(
    type: String,
    incentiveName: String,
    ruleName: String,
    status: String,
    partnerName: String,
    error: String
) {

    viewModelScope.launch {
        // Only a web impression is sent; the map has no reward_key and carries the error text as
        // given.
        analyticManager.logImpression(
            info = BaseImpressionInfo(
                screenName = "deal_detail"
            ),
            moreInfo = mapOf(
                "type" to type.lowercase(Locale.getDefault()),
                "incentive_name" to incentiveName,
                "rule_name" to ruleName,
                "partner_name" to partnerName,
                "status" to status.lowercase(Locale.getDefault()),
                "error" to error
            )
        )
    }
}

fun RedemptionViewModel.logRedemptionOfferScreenImpression(
    incentiveName: String,
    ruleName: String,
    reward: Reward?,
    mqttScreenName: String,
    mqttEventAction: String
) {
    viewModelScope.launch {
        // This builds the same map as logMqttSnappableImpression, but first sends it as a web
        // impression on deal_detail; the MQTT screen name and action come from the caller.
        val impressionTrackerInfo = mutableMapOf(
            "type" to (reward?.type ?: "").lowercase(Locale.getDefault()),
            "incentive_name" to incentiveName,
            "rule_name" to ruleName,
            "partner_name" to (reward?.partner ?: ""),
            "status" to (reward?.status ?: "").lowercase(Locale.getDefault()),
            "reward_key" to (reward?.rewardKey ?: ""),
        )
        analyticManager.logImpression(
            info = BaseImpressionInfo(
                screenName = "deal_detail"
            ),
            moreInfo = impressionTrackerInfo
        )

        //MQTT
        impressionTrackerInfo.remove("partner_name")
        // A null reward gives empty offer_partner, method, module_type and sub_category values
        // rather than dropping those keys.
        impressionTrackerInfo["offer_partner"] = reward?.partner ?: ""
        impressionTrackerInfo["method"] = (reward?.redemptionMethod ?: "").lowercase().formatLabel()
        impressionTrackerInfo["module_type"] = reward?.let { affidavitLabel(it) } ?: ""
        impressionTrackerInfo["sub_category"] = reward?.let { rewardCategory(it) } ?: ""

        // This MQTT impression sets no element, descriptor or attribute.
        val mqttAttribute = MQTTAttribute(
            action = "impression",
            screenName = mqttScreenName
        )
        val info = MQTTAnalyticInfo(
            eventType = "Event Attribute",
            eventCategory = "Tuesdays",
            eventAction = mqttEventAction,
            attribute = mqttAttribute
        )

        analyticManager.trackMqttEvent(
            info,
            null,
            params = impressionTrackerInfo
        )
    }
}

fun RedemptionViewModel.logRedemptionOfferScreenView(
    mqttScreenName: String
) {
    viewModelScope.launch {

        // The web screen view is sent with no extra data. The MQTT screen event then follows with
        // the passed screen name.
        analyticManager.trackScreenView("deal_detail", null)

        //MQTT
        val mqttAttribute = MQTTAttribute(
            action = "Screen",
            screenName = mqttScreenName
        )

        // The attribute uses action "Screen" with the caller's screen name, while the event action
        // is fixed to "Deal Detail Screen".
        val mqttAnalyticInfo = MQTTAnalyticInfo(
            eventType = "Event Attribute",
            eventCategory = "Tuesdays",
            eventAction = "Deal Detail Screen",
            attribute = mqttAttribute
        )

        // Unlike the other MQTT calls in this file, no params map is passed here.
        analyticManager.trackMqttEvent(mqttAnalyticInfo, null)
    }
}
