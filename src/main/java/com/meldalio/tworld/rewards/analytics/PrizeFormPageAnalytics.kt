/*
 * Sends prize redemption form analytics from PrizeFormViewModel through its analyticManager, with
 * one extension function per form event: screen shown, Next submitted, prompt shown or answered,
 * field correction error and submit error. Each function gathers its arguments into an
 * insertion-ordered LinkedHashMap with type and status lowercased. It then launches a coroutine on
 * viewModelScope, so the tracker calls run after the function returns. Where one event goes to
 * several trackers, the same map is reused and rewritten between calls: earlier calls get
 * partner_name, and before the MQTT event that key is dropped or swapped for offer_partner and a
 * formatted method is added.
 */
package com.meldalio.tworld.rewards.analytics

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.rewards.common.RedemptionAffidavitData
import com.meldalio.tworld.rewards.prize.form.PrizeFormViewModel
import com.meldalio.tworld.twcore.extensions.capitalize
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * Logs the form screen as a screen view, then an impression, then an MQTT impression event; method
 * is only added to the map for the MQTT step.
 */
fun PrizeFormViewModel.logPrizeFormScreen(
    type: String,
    incentiveName: String,
    ruleName: String,
    rewardKey: String,
    status: String,
    partner: String,
    method: String
) {
    // LinkedHashMap keeps keys in insertion order, so the trackers receive them in the order
    // listed here.
    val auditParams = LinkedHashMap<String, String>()
    auditParams["type"] = type.lowercase(Locale.ROOT)
    auditParams["incentive_name"] = incentiveName
    auditParams["rule_name"] = ruleName
    auditParams["reward_key"] = rewardKey
    auditParams["partner_name"] = partner
    auditParams["status"] = status.lowercase(Locale.ROOT)

    // The calls run one after another in this coroutine. The removal and additions below therefore
    // happen only after trackScreenView and logImpression have been called with partner_name in
    // the map.
    viewModelScope.launch {
        analyticManager.trackScreenView("prize_info_submit", auditParams)
        analyticManager.logImpression(
            info = BaseImpressionInfo("prize_info_submit"),
            moreInfo = auditParams
        )

        // The MQTT event reports the partner as "offer_partner" and adds the method
        auditParams.remove("partner_name")
        auditParams["offer_partner"] = partner
        // Lowercasing with Locale.ROOT keeps the result independent of the device locale before
        // the capitalize extension runs. For example, "EMAIL" and "email" end up as the same
        // value.
        auditParams["method"] = method.lowercase(Locale.ROOT).capitalize()

        analyticManager.trackMqttEvent(
            MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Prizes",
                eventAction = "Prize Redemption Form Screen",
                attribute = MQTTAttribute(
                    action = "impression",
                    screenName = "Prize Redemption Form"
                )
            ),
            extraData = null,
            params = auditParams
        )
    }
}

/**
 * Logs the Next click in three steps: an interaction carrying partner_name, then a bare
 * prize_redeemed event with no parameters, then the MQTT click event carrying offer_partner and
 * method.
 */
fun PrizeFormViewModel.logSubmitSuccessful(
    type: String,
    incentiveName: String,
    ruleName: String,
    rewardKey: String,
    status: String,
    partner: String,
    method: String
) {
    // These are the same keys as the screen event, but status is inserted before partner_name, so
    // logInteraction sees them in a different order.
    val auditParams = LinkedHashMap<String, String>()
    auditParams["type"] = type.lowercase(Locale.ROOT)
    auditParams["incentive_name"] = incentiveName
    auditParams["rule_name"] = ruleName
    auditParams["reward_key"] = rewardKey
    auditParams["status"] = status.lowercase(Locale.ROOT)
    auditParams["partner_name"] = partner

    viewModelScope.launch {
        analyticManager.logInteraction(
            info = BaseImpressionInfo(
                screenName = "prize_info_submit",
                elementText = "Next",
                element = "info_submit",
                type = "button"
            ),
            eventAction = auditParams
        )

        analyticManager.trackEvent("prize_redeemed")

        // Rewrites the map already passed to logInteraction. Only the MQTT event below receives
        // offer_partner and method.
        auditParams.remove("partner_name")
        auditParams["offer_partner"] = partner
        auditParams["method"] = method.lowercase(Locale.ROOT).capitalize()

        analyticManager.trackMqttEvent(
            MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Prizes",
                eventAction = "Prize Redemption Form Next Click",
                attribute = MQTTAttribute(
                    action = "interaction",
                    screenName = "Prize Redemption Form",
                    descriptor = "Next",
                    attribute = "claim",
                    type = "button"
                )
            ),
            extraData = null,
            params = auditParams
        )
    }
}

/**
 * Logs a tap on the address prompt using the fields of a RedemptionAffidavitData. attribute is the
 * tapped element text and may be null; in that case elementText and the MQTT descriptor are null
 * too.
 */
fun PrizeFormViewModel.logPromptButtonClick(
    details: RedemptionAffidavitData,
    attribute: String?,
    mqttEventAction: String?
) {
    // The fields are read into locals before launch, so the coroutine uses the values details held
    // at call time.
    val type = details.type.lowercase(Locale.ROOT)
    val partner = details.partner
    val status = details.status.lowercase(Locale.ROOT)
    val rewardKey = details.rewardKey
    val method = details.method
    val incentiveName = details.incentiveName
    val ruleName = details.ruleName

    viewModelScope.launch {
        val auditParams = LinkedHashMap<String, String>()
        auditParams["type"] = type
        auditParams["incentive_name"] = incentiveName
        auditParams["rule_name"] = ruleName
        auditParams["reward_key"] = rewardKey
        auditParams["status"] = status
        auditParams["partner_name"] = partner

        analyticManager.logInteraction(
            info = BaseImpressionInfo(
                screenName = "prize_info_submit",
                elementText = attribute,
                element = "update_address",
                type = "prompt"
            ),
            eventAction = auditParams
        )

        // partner is not re-added to params as offer_partner here; it travels in
        // MQTTAttribute.offerPartner instead.
        auditParams.remove("partner_name")
        // method was copied unformatted above, so it gets the Locale.ROOT lowercase and capitalize
        // here, matching the other functions.
        auditParams["method"] = method.lowercase(Locale.ROOT).capitalize()

        analyticManager.trackMqttEvent(
            MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Prizes",
                eventAction = mqttEventAction,
                attribute = MQTTAttribute(
                    action = "Interaction",
                    screenName = "Prize Redemption Form",
                    type = "Popup",
                    descriptor = attribute?.capitalize(),
                    offerPartner = partner
                )
            ),
            extraData = null,
            params = auditParams
        )
    }
}

/**
 * Logs that a prompt was shown, as an MQTT event only. mqttEventAction may be null and is passed
 * through unchanged as the event action.
 */
fun PrizeFormViewModel.logPromptViewEvent(
    type: String,
    incentiveName: String,
    ruleName: String,
    rewardKey: String,
    status: String,
    partner: String,
    method: String,
    mqttEventAction: String?
) {
    // The map is built inside the coroutine and never gets a partner key, because partner is sent
    // as offerPartner on the attribute.
    viewModelScope.launch {
        val auditParams = LinkedHashMap<String, String>()
        auditParams["type"] = type.lowercase(Locale.ROOT)
        auditParams["incentive_name"] = incentiveName
        auditParams["rule_name"] = ruleName
        auditParams["reward_key"] = rewardKey
        auditParams["status"] = status.lowercase(Locale.ROOT)
        auditParams["method"] = method.lowercase(Locale.ROOT).capitalize()

        analyticManager.trackMqttEvent(
            MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Prizes",
                eventAction = mqttEventAction,
                attribute = MQTTAttribute(
                    action = "Impression",
                    screenName = "Prize Redemption Form",
                    type = "Popup",
                    offerPartner = partner
                )
            ),
            extraData = null,
            params = auditParams
        )
    }
}

/**
 * Logs a field correction error as an MQTT event only. Unlike the snack bar error, the partner
 * goes into params as offer_partner, and the MQTTAttribute carries no offerPartner.
 */
fun PrizeFormViewModel.logPrizeFormTextFieldError(
    type: String,
    incentiveName: String,
    ruleName: String,
    rewardKey: String,
    status: String,
    partner: String,
    method: String
) {
    val auditParams = LinkedHashMap<String, String>()
    auditParams["type"] = type.lowercase(Locale.ROOT)
    auditParams["incentive_name"] = incentiveName
    auditParams["rule_name"] = ruleName
    auditParams["reward_key"] = rewardKey
    auditParams["status"] = status.lowercase(Locale.ROOT)
    auditParams["offer_partner"] = partner
    auditParams["method"] = method.lowercase(Locale.ROOT).capitalize()

    viewModelScope.launch {
        analyticManager.trackMqttEvent(
            MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Prizes",
                eventAction = "Prize Redemption Form Correction",
                attribute = MQTTAttribute(
                    action = "Error",
                    screenName = "Prize Redemption Form",
                    description = "Correction Error"
                )
            ),
            extraData = null,
            params = auditParams
        )
    }
}

/**
 * Logs a failed form submit as an MQTT event only. The partner is sent in
 * MQTTAttribute.offerPartner, so the params map has no partner key.
 */
fun PrizeFormViewModel.logPrizeFormSnackBarError(
    type: String,
    incentiveName: String,
    ruleName: String,
    rewardKey: String,
    status: String,
    partner: String,
    method: String
) {
    val auditParams = LinkedHashMap<String, String>()
    auditParams["type"] = type.lowercase(Locale.ROOT)
    auditParams["incentive_name"] = incentiveName
    auditParams["rule_name"] = ruleName
    auditParams["reward_key"] = rewardKey
    auditParams["status"] = status.lowercase(Locale.ROOT)
    auditParams["method"] = method.lowercase(Locale.ROOT).capitalize()

    // The map is complete before launch and is not changed afterwards, so the MQTT event gets
    // exactly the six keys built above.
    viewModelScope.launch {
        analyticManager.trackMqttEvent(
            MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Prizes",
                eventAction = "Prize Redemption Form Error",
                attribute = MQTTAttribute(
                    action = "Error",
                    screenName = "Prize Redemption Form",
                    description = "Error submitting form",
                    offerPartner = partner
                )
            ),
            extraData = null,
            params = auditParams
        )
    }
}
