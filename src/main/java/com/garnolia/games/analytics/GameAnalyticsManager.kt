/*
 * Extension functions on GameViewModel that report game screens, clicks and outcomes through
 * analyticsManager. Each one launches a coroutine in viewModelScope, so it returns at once and its
 * analytics calls run later, in order, inside that coroutine. The interaction and screen-view
 * paths can also send an MQTT impression. That impression starts from the shared attribute built
 * by buildMqttAttribute, copied with event-specific fields. Thin wrappers such as logGamePlayClick
 * and logImpressionsNoError fix some arguments and delegate to the fuller functions.
 */
package com.garnolia.games.analytics

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.garnolia.games.games.viewmodels.GameViewModel
import kotlinx.coroutines.launch

/**
 * Base MQTT attribute shared by the game's MQTT events; callers copy it and fill in
 * the event-specific fields.
 */
fun GameViewModel.buildMqttAttribute(): MQTTAttribute =
    MQTTAttribute(
        label            = this.getRevealCode(),
        gameName         = this.locationParameters?.gameName,
        channel          = "Tuesdays",
        incentiveName    = this.getIncentiveName(),
        ruleName         = this.locationParameters?.ruleName
    )

/**
 * Sends two events in sequence: a standard interaction carrying the four game fields as extra
 * data, then an MQTT impression named by mqttEventAction. The MQTT event's element, descriptor and
 * attribute come from logInteraction.
 */
fun GameViewModel.logGameInteraction(
    gameType: String?,
    incentiveName: String?,
    campaignId: String?,
    gameOutcome: String?,
    logInteraction: BaseImpressionInfo?,
    mqttEventAction: String,
    mqttScreenName: String?
) {
    viewModelScope.launch {
        analyticsManager.logInteraction(info = logInteraction, moreInfo = mapOf(
            "game_type" to gameType, "incentive_name" to incentiveName,
            "campaign_id" to campaignId, "game_outcome" to gameOutcome))
        // The screen name comes from mqttScreenName when given. For example, a null mqttScreenName
        // with an info screenName of "result" sends "result".
        analyticsManager.trackMqttImpression(MQTTAnalyticInfo(mqttEventAction,
            buildMqttAttribute().copy(
                type = "Interaction", screenName = mqttScreenName ?: logInteraction!!.screenName,
                element = logInteraction!!.element, descriptor = logInteraction!!.descriptor, attribute = logInteraction!!.attribute
            )), null)
    }
}

/**
 * Passes a null MQTT screen name, so the MQTT event reuses the screen name of baseImpressionInfo.
 */
fun GameViewModel.logGamePlayClick(
    gameType: String?, incentiveName: String?, campaignId: String?,
    gameOutcome: String?, baseImpressionInfo: BaseImpressionInfo?
) { logGameInteraction(gameType, incentiveName, campaignId, gameOutcome, baseImpressionInfo, "Game Play Click", null) }

/**
 * Sends only the standard interaction, with no MQTT event and a fixed button descriptor and
 * destination.
 */
fun GameViewModel.logGameLoseScreenButtonInteraction(screenName: String?, gameType: String?, attribute: String?) {
    viewModelScope.launch {
        analyticsManager.logInteraction(info = BaseImpressionInfo(
            screenName = screenName, descriptor = "button",
            destination = "tuesdays", attribute = attribute
        ), moreInfo = mapOf("game_type" to gameType))
    }
}

fun GameViewModel.logGamePlayInteraction() {
    viewModelScope.launch {
        // The event name is the concatenation "game_play_spinner".
        analyticsManager.logInteraction(
            "game_play_" + "spinner",
            BaseImpressionInfo(
                screenName = "game_interaction",
                descriptor = "interaction_type"
            ),
            moreInfo = mapOf("game_name" to "spinner")
        )
    }
}

fun GameViewModel.logGameScreenView(screenName: String?, canSkipMQTT: Boolean) {
    viewModelScope.launch {
        // A null screenName is sent as an empty screen name, while the extra map keeps the null
        // under game_type.
        analyticsManager.trackScreenView(screenName.orEmpty(), mapOf("game_type" to screenName))
        // A true canSkipMQTT sends only the screen view.
        if (!canSkipMQTT) analyticsManager.trackMqttImpression(MQTTAnalyticInfo("Game Screen",
            buildMqttAttribute().copy(type = "Screen", screenName = screenName)), null)
    }
}

fun GameViewModel.logGameType(gameType: String?) {
    viewModelScope.launch {
        analyticsManager.logInteraction("tuesdays", BaseImpressionInfo(
            screenName = "click_interaction_sweeps_play"
        ), moreInfo = mapOf("game_type" to gameType))
    }
}

fun GameViewModel.logGameWinScreenEvent(winType: String?) {
    viewModelScope.launch {
        // Sends a bare "prize_win" event with no extra fields.
        analyticsManager.trackEvent("prize_win")
    }
}

fun GameViewModel.logImpressions(
    screenName: String?, gameType: String?, incentiveName: String?,
    campaignId: String?, gameOutcome: String?, errorCode: String
) {
    viewModelScope.launch {
        // errorCode is sent under the "code" key beside the game fields.
        analyticsManager.logImpression(info = BaseImpressionInfo(screenName = screenName),
            moreInfo = mapOf("game_type" to gameType, "incentive_name" to incentiveName,
                  "campaign_id" to campaignId, "game_outcome" to gameOutcome, "code" to errorCode))
    }
}

fun GameViewModel.logImpressionsNoError(screenName: String?, gameType: String?, incentiveName: String?, campaignId: String?, gameOutcome: String?) {
    // Sends an empty string as the code.
    logImpressions(screenName, gameType, incentiveName, campaignId, gameOutcome, "")
}
