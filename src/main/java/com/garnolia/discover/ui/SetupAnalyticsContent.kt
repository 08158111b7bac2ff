/*
 * Sends the home screen's load analytics: first one event with a label taken from the view model,
 * then one "Offer Load" MQTT event for each component. The composable function only hands the list
 * state and components to the view model's SetupAnalytics.
 */
package com.garnolia.discover.ui

import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.valsaro.core.model.components.BaseComponent
import com.valsaro.core.model.models.home.group.JumpGroup
import com.garnolia.discover.analytics.buildImpressionAttributes
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

internal fun setupAnalyticsContent(
    model: HomeScreenViewModel,
    modelList: List<BaseComponent>?,
) {
    if (model.components.isNotEmpty()) {
        // Uses chatContext when it is set; otherwise it expects the first component to be a
        // JumpGroup and takes that group's text.
        val text = model.chatContext.ifEmpty { (model.components[0] as JumpGroup).text.value }
        model.trackTuesdaysEvent(text)
    } else {
        // With no components the event is still sent, with an empty label.
        model.trackTuesdaysEvent("")
    }

    val analyticsManager = model.homeAnalyticManager
    // A null list sends no per-component events.
    modelList?.forEach { event ->
        val mqttAnalyticInfo =
            MQTTAnalyticInfo(
                "Offer Load",
                MQTTAttribute(
                    action = "Load",
                    contentGroup = event.loggingData?.get("content_group"),
                    channel = "Tuesdays",
                    ruleName = event.ruleName,
                    id = event.id,
                ),
            )
        analyticsManager.analyticManager.trackMqttEvent(
            mqttAnalyticInfo,
            event.loggingData,
            event.buildImpressionAttributes(),
        )
    }
}

@Composable
internal fun SetupAnalyticsContent(
    listState: LazyListState,
    homeScreenViewModel: HomeScreenViewModel,
    modelList: List<BaseComponent>
) {
    homeScreenViewModel.SetupAnalytics(listState, modelList)
}
