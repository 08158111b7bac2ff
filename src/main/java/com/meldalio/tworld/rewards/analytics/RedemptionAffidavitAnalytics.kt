/*
 * Sends analytics for the prize affidavit screen, reading offer details from the view model's
 * affidavitData. Each event is sent inside a viewModelScope coroutine: first a web call on
 * analyticsManager for screen "prize_affidavit", using a map keyed partner_name, then an MQTT
 * event in category "Prizes". The MQTT event reuses that map, with the partner renamed to
 * offer_partner and a capitalized method added. logCloseClick and logLinkClick supply fixed
 * element, descriptor and action values and delegate to logInteraction.
 */
package com.meldalio.tworld.rewards.analytics

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.rewards.prize.affidavit.RedemptionAffidavitViewModel
import com.meldalio.tworld.twcore.extensions.capitalize
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import kotlinx.coroutines.launch

fun RedemptionAffidavitViewModel.logInteraction(
    type: String, attribute: String?, descriptor: String?, element: String?,
    mqttEventAction: String?
) {
    // These fields are read when the function is called, before the coroutine starts, but method
    // is read again from viewState inside the coroutine, so a state change in between can mix
    // values from two states.
    val data = viewState.value.affidavitData
    val incentiveName = data.incentiveName
    val ruleName = data.ruleName
    val rewardKey = data.rewardKey
    val status = data.status
    val partner = data.partner

    viewModelScope.launch {


        // type and status are lowercased, so a type of "PRIZE" is sent as "prize"; the other
        // values go as stored.
        val params = mutableMapOf<String, String>(
            "type" to type.lowercase(),
            "incentive_name" to incentiveName,
            "rule_name" to ruleName,
            "reward_key" to rewardKey,
            "partner_name" to partner,
            "status" to status.lowercase()
        )


        // 1) Interaction event
        analyticsManager.logInteraction(
            info = BaseImpressionInfo(
                screenName = "prize_affidavit",
                attribute = attribute,
                element = element,
                descriptor = descriptor
            ),
            eventAction = params
        )

        // 2) MQTT "interaction" event
        val updatedParams = params.apply { remove("partner_name") }
        // apply returns its receiver, so updatedParams is the same map object already passed to
        // the web call; the partner moves from partner_name to offer_partner, and method is
        // lowercased before capitalize is applied.
        updatedParams["offer_partner"] = partner
        updatedParams["method"] = viewState.value.affidavitData.method.lowercase().capitalize()

        // Only the MQTT event gets a capitalized descriptor; the web event got it as passed, and a
        // null descriptor stays null.
        analyticsManager.trackMqttEvent(
            mqttAnalyticInfo = MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Prizes",
                eventAction = mqttEventAction,
                attribute = MQTTAttribute(
                    action = "interaction",
                    screenName = "Prize Redemption Deal Saved",
                    element = element,
                    descriptor = descriptor?.capitalize(),
                    attribute = attribute
                )
            ),
            extraData = null,
            params = updatedParams
        )
    }
}

fun RedemptionAffidavitViewModel.logCloseClick() {
    viewModelScope.launch {
        // logInteraction starts its own coroutine, so this call returns at once.
        logInteraction(
            type = viewState.value.affidavitData.type,
            attribute = "close",
            descriptor = "button",
            element = "affidavit_close",
            mqttEventAction = "Prize Redemption Affidavit Close"
        )

    }
}

fun RedemptionAffidavitViewModel.logLinkClick(
    url: String?
) {
    viewModelScope.launch {

        // The url becomes the attribute in both events, so a null url sends a null attribute.
        logInteraction(
            type = viewState.value.affidavitData.type,
            attribute = url,
            descriptor = "link",
            element = "affidavit_email",
            mqttEventAction = "Prize Redemption Affidavit Screen"
        )
    }
}


fun RedemptionAffidavitViewModel.logRedemptionAffidavitScreen() {
    viewModelScope.launch {

        val data = viewState.value.affidavitData
        val params = mutableMapOf<String, String>(
            "type" to data.type.lowercase(),
            "incentive_name" to data.incentiveName,
            "rule_name" to data.ruleName,
            "reward_key" to data.rewardKey,
            "status" to data.status.lowercase(),
            "partner_name" to data.partner
        )

        // Impression event
        analyticsManager.logImpression(
            info = BaseImpressionInfo("prize_affidavit"),
            moreInfo = params
        )

        // MQTT "impression" event
        val updatedParams = params.apply {
            remove("partner_name")
        }
        // The impression map is reused with partner_name swapped for offer_partner and method
        // added, and this MQTT impression carries no element or descriptor.
        updatedParams["offer_partner"] = viewState.value.affidavitData.partner
        updatedParams["method"] = viewState.value.affidavitData.method.lowercase().capitalize()
        analyticsManager.trackMqttEvent(
            mqttAnalyticInfo = MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Prizes",
                eventAction = "Prize Redemption Affidavit Screen",
                attribute = MQTTAttribute(
                    action = "impression",
                    screenName = "Prize Redemption Deal Saved"
                )
            ),
            extraData = null,
            params = updatedParams
        )
    }
}

fun RedemptionAffidavitViewModel.logRedemptionAffidavitScreenView() {
    viewModelScope.launch {
        // Sends only the web screen view with no extra data; no MQTT event follows.
        analyticsManager.trackScreenView("prize_affidavit", null)
    }
}
