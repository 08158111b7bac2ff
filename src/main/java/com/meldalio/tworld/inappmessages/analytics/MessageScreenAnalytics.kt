package com.meldalio.tworld.inappmessages.analytics

import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.valsaro.core.model.models.messages.Message
import kotlinx.coroutines.launch

/**
 * One screen load sends three events in this order: a tracked event, a screen view and an MQTT
 * event, all in one coroutine.
 */
internal fun MessageScreenViewModel.logMessagesScreenLoad() {
    viewModelScope.launch {
        analyticsManager.trackEvent(name = "messages")
        analyticsManager.trackScreenView(screenName = "messages", actionType = null)
        val mqttAttribute = MQTTAttribute(
            category = "screen",
            businessUnit = "messages",
            newCategory = "Home",
            message = "Inbox",
            messageScreen = "Inbox"
        )
        analyticsManager.logMqttEvent(
            mqttAnalyticInfo = MQTTAnalyticInfo(
                event_category = "Event Attribute",
                event_trigger = "Home",
                event_name = "What's New-Messages",
                mqtt_attributes = mqttAttribute
            )
        )
    }
}

internal fun MessageScreenViewModel.logNonTmoMessagesScreenLoad() {
    viewModelScope.launch {
        // The non-TMO screen sends only a screen view, under its own screen name.
        analyticsManager.trackScreenView(screenName = "messages_non_tmo", actionType = null)
    }
}

internal fun MessageScreenViewModel.logUnauthenticatedMessagesScreenLoad() {
    viewModelScope.launch {
        // No analytics event is sent for the unauthenticated screen.
    }
}

internal fun MessageScreenViewModel.logTrashCanClick() {
    // Analytics logging: "Tap on delete all messages button."
    viewModelScope.launch {
        // No elementText is sent, unlike the confirm and cancel buttons, which pass their button
        // text.
        analyticsManager.logInteraction(
            impressionInfo = BaseImpressionInfo(
                screenName = "messages",
                attribute = "delete_icon",
                descriptor = "button",
            )
        )
    }
}

// Analytics logging: "Select delete all messages confirmation modal."
internal fun MessageScreenViewModel.logDeleteMessagesClick(buttonText: String) {
    viewModelScope.launch {
        analyticsManager.logInteraction(
            impressionInfo = BaseImpressionInfo(
                screenName = "messages",
                attribute = "delete",
                elementText = buttonText,
                descriptor = "button",
            )
        )
    }
}

// Analytics logging: "Cancel delete messages modal."
internal fun MessageScreenViewModel.logDeleteMessageCancelClick(buttonText: String) {
    viewModelScope.launch {
        analyticsManager.logInteraction(
            impressionInfo = BaseImpressionInfo(
                screenName = "messages",
                attribute = "cancel",
                elementText = buttonText,
                descriptor = "button",
            )
        )
    }
}

// Analytics logging: "Load empty message state."
internal fun MessageScreenViewModel.logMessageEmptyImpression() {
    viewModelScope.launch {
        // The empty state is sent as elementText "empty" on the impression and as the MQTT message
        // field.
        analyticsManager.logImpression(
            impressionInfo = BaseImpressionInfo(
                screenName = "messages",
                elementText = "empty",
            )
        )
        val mqttAttribute = MQTTAttribute(
            category = "impression",
            businessUnit = "messages",
            newCategory = "Tuesdays",
            message = "empty",
        )
        analyticsManager.logMqttEvent(
            mqttAnalyticInfo = MQTTAnalyticInfo(
                event_category = "Event Attribute",
                event_trigger = "Tuesdays",
                event_name = "What's New-Messages",
                mqtt_attributes = mqttAttribute
            )
        )
    }
}

// Analytics logging: "Load non-empty message state."
internal fun MessageScreenViewModel.logMessageImpression(
    message: Message,
    visibilityPercent: Float,
    position: Int,
    isScroll: Boolean,
) {
    viewModelScope.launch {
        analyticsManager.logImpression(
            impressionInfo = BaseImpressionInfo(
                screenName = "messages",
            ),
            serverAttributes = buildMap {
                // When isScroll is true, the helper that reports the current open state is used.
                // Otherwise the reversed helper is used. The same choice is repeated for the MQTT
                // attribute and extras below.
                put("state", if (isScroll) getExpandedState(message) else getCollapsedState(message))
                // Visibility is always sent as an empty string. It is not derived from
                // visibilityPercent.
                put("visibility", "")
                put("position", position)
                // putAll runs last, so any key it shares with an earlier put would overwrite that
                // value. Today the keys do not overlap.
                putAll(message.messageAttributesMap())
            }
        )
        val mqttAttribute = MQTTAttribute(
            category = "impression",
            businessUnit = "messages",
            newCategory = "Tuesdays",
            message_title = message.title,
            message_id = message.messageId,
            custom_id = message.customMessageId,
            state = if (isScroll) getExpandedState(message) else getCollapsedState(message),
            available_spot = messages.size,
            current_spot = position
        )
        analyticsManager.logMqttEvent(
            mqttAnalyticInfo = MQTTAnalyticInfo(
                event_category = "Event Attribute",
                event_trigger = "Tuesdays",
                event_name = "Messages Impression",
                mqtt_attributes = mqttAttribute
            ),
            extraAttributesMqtt = buildMap {
                put("state", if (isScroll) getExpandedState(message) else getCollapsedState(message))
                put("current_spot", position)
                // available_spot is the size of messages when this line runs, which can differ
                // from the list the position was taken from.
                put("available_spot", messages.size)
                putAll(message.messageAttributesMap())
            }
        )

    }
}

// Analytics logging: "Expand message item's content." && "Collapse message item's content."
internal fun MessageScreenViewModel.logMessageListItemClick(message: Message, position: Int) {

    viewModelScope.launch {
        analyticsManager.logInteraction(
            impressionInfo = BaseImpressionInfo(
                screenName = "messages",
                descriptor = "accordion",
            ),
            extraAttributes = buildMap {
                // The interaction event reports the reversed state from getCollapsedState, while
                // the MQTT event below reports getExpandedState. For one click, the two events
                // always carry opposite state strings.
                put("state", getCollapsedState(message))
                put("position",position)
                putAll(message.messageAttributesMap())
            }
        )
    }
    // This part runs in the caller's context, not in the coroutine launched above. That works only
    // because logMqttEvent is callable without suspending. Moving it into the launch block changes
    // when the MQTT event is sent relative to the interaction event.
    val mqttAttribute = MQTTAttribute(
        category = "interaction",
        businessUnit = "messages",
        newCategory = "Tuesdays",
        descriptor = "accordion",
        message_title = message.title,
        message_id = message.messageId,
        custom_id = message.customMessageId,
        state = getExpandedState(message),
        available_spot = messages.size,
        current_spot = position
    )
    analyticsManager.logMqttEvent(
        mqttAnalyticInfo = MQTTAnalyticInfo(
            event_category = "Event Attribute",
            event_trigger = "Tuesdays",
            event_name = "Messages Accordion",
            mqtt_attributes = mqttAttribute
        ),
        extraAttributesMqtt = buildMap {
            put("state", getExpandedState(message))
            put("current_spot", position)
            put("available_spot", messages.size)
            putAll(message.messageAttributesMap())
        }
    )
}

internal fun MessageScreenViewModel.logMessageVideoButtonClick(
    message: Message,
    playing: Boolean,
    mExoPlayer: ExoPlayer,
    position: Int,
) {
    viewModelScope.launch {
        analyticsManager.logInteraction(
            impressionInfo = BaseImpressionInfo(
                screenName = "messages",
            ),
            extraAttributes = buildMap {
                put("state", getExpandedState(message))
                // A true playing flag sends "play" with "video_intervention". A false one sends
                // the watched percentage with "video_abandon".
                put("video_status", playing.let {
                    if (it) "play"
                    else {
                        "${(((mExoPlayer.currentPosition).toFloat() / mExoPlayer.duration) * 100).toInt()}%"
                    }
                })
                put("control_type", playing.let {
                    if (it) "video_intervention"
                    else "video_abandon"
                })
                put("descriptor", "button")
                put("attribute", "play")
                put("element", "video_play")
                putAll(message.messageAttributesMap())
            },
        )
        val ctaText = message.customCtaText.orEmpty()
        // A null customCtaText is sent as "". The destination is resolved from customCtaLocation,
        // not from anything the user tapped.
        val ctaLoc = navigationManager.resolveDestination(message.customCtaLocation)
        val mqttAttribute = MQTTAttribute(
            category = "interaction",
            businessUnit = "messages",
            newCategory = "Tuesdays",
            control_type = "message_play",
            descriptor = "button",
            available_spot = messages.size,
            current_spot = position,
            message_title = message.title,
            message_id = message.messageId,
            custom_id = message.customMessageId,
            message = ctaText,
            destination_location = ctaLoc,
        )
        analyticsManager.logMqttEvent(
            mqttAnalyticInfo = MQTTAnalyticInfo(
                event_category = "Event Attribute",
                event_trigger = "Tuesdays",
                event_name = "What's New-Messages Video",
                mqtt_attributes = mqttAttribute
            ),
            extraAttributesMqtt = buildMap {
                put("state", getExpandedState(message))
                put("current_spot", position)
                put("available_spot", messages.size)
                putAll(message.messageAttributesMap())
            },
        )
    }

}

internal fun MessageScreenViewModel.logOnMessageCTAClick(message: Message, position: Int) {
    viewModelScope.launch {
        analyticsManager.logInteraction(
            impressionInfo = BaseImpressionInfo(
                screenName = "messages",
                attribute = "message_cta",
                elementText = message.customCtaText.orEmpty(),
                descriptor = "button",
                element = navigationManager.resolveDestination(message.customCtaLocation)
            ),
            extraAttributes = buildMap {
                put("state", getExpandedState(message))
                putAll(message.messageAttributesMap())
            }
        )
        val ctaText = message.customCtaText.orEmpty()
        val ctaLoc = navigationManager.resolveDestination(message.customCtaLocation)
        val mqttAttribute = MQTTAttribute(
            category = "interaction",
            businessUnit = "messages",
            newCategory = "Tuesdays",
            control_type = "message_cta",
            descriptor = "button",
            available_spot = messages.size,
            current_spot = position,
            element_name = ctaText,
            destination_location = ctaLoc,
            message_title = message.title,
            message_id = message.messageId,
            custom_id = message.customMessageId
        )
        analyticsManager.logMqttEvent(
            mqttAnalyticInfo = MQTTAnalyticInfo(
                event_category = "Event Attribute",
                event_trigger = "Tuesdays",
                event_name = "Message Click",
                mqtt_attributes = mqttAttribute
            ),
            extraAttributesMqtt = buildMap {
                put("state", getExpandedState(message))
                put("current_spot", position)
                put("available_spot", messages.size)
                putAll(message.messageAttributesMap())
            }
        )
    }
}

internal fun MessageScreenViewModel.logOnMessageLinkClick(
    message: Message,
    linkName: String,
    link: String
) {
    viewModelScope.launch {
        analyticsManager.logInteraction(
            impressionInfo = BaseImpressionInfo(
                screenName = "messages",
                attribute = "message_cta",
                elementText = linkName,
                descriptor = "link",
                element = navigationManager.resolveDestination(link),
            ),
            extraAttributes = buildMap {
                put("state", getExpandedState(message))
                putAll(message.messageAttributesMap())
            }
        )
        // The position is looked up in messages by equality, not taken from the caller. If no
        // element equals the message, indexOf gives -1, and -1 is sent as current_spot.
        val itemPosition = messages.indexOf(message)
        val ctaText = message.customCtaText.orEmpty()
        val ctaLoc = navigationManager.resolveDestination(message.customCtaLocation)
        val mqttAttribute = MQTTAttribute(
            category = "interaction",
            businessUnit = "messages",
            newCategory = "Tuesdays",
            control_type = "message_cta",
            descriptor = "button",
            available_spot = messages.size,
            current_spot = itemPosition,
            element_name = ctaText,
            destination_location = ctaLoc,
            message_title = message.title,
            message_id = message.messageId,
            custom_id = message.customMessageId
        )
        analyticsManager.logMqttEvent(
            mqttAnalyticInfo = MQTTAnalyticInfo(
                event_category = "Event Attribute",
                event_trigger = "Tuesdays",
                event_name = "Message Click",
                mqtt_attributes = mqttAttribute
            ),
            extraAttributesMqtt = buildMap {
                put("state", getExpandedState(message))
                put("current_spot", itemPosition)
                put("available_spot", messages.size)
                putAll(message.messageAttributesMap())
            }
        )
    }

}

internal fun MessageScreenViewModel.logSnackBarButtonClick(
    screenName: String,
    attribute: String,
    destination: String,
) {
    viewModelScope.launch {
        // The attribute argument is sent as elementText and destination as element. No attribute
        // field is set on this event.
        analyticsManager.logInteraction(
            impressionInfo = BaseImpressionInfo(
                screenName = screenName,
                elementText = attribute,
                descriptor = "button",
                element = destination,
            ),
        )
    }
}

internal fun MessageScreenViewModel.startTimer() {
    viewModelScope.launch {
    }
}

internal fun MessageScreenViewModel.endTimer() {
    viewModelScope.launch {
    }
}

/**
 * Null fields become empty strings, so the map always has exactly these three keys with non-null
 * values. The id key is spelled "message_Id" here, unlike the "message_id" field on MQTTAttribute.
 */
internal fun Message.messageAttributesMap(): Map<String, String> = mapOf(
    "message_title" to title.orEmpty(),
    "message_Id" to messageId.orEmpty(),
    "custom_id" to customMessageId.orEmpty())

internal fun MessageScreenViewModel.getExpandedState(message: Message) : String {
        // State is looked up by messageId only, so messages that share an id always report the
        // same state. The value is read from openedMessageIds when the coroutine runs.
        return if (openedMessageIds.value.contains(message.messageId)) {
            "expanded"
        } else {
            "collapsed"
        }
    }
/**
 * Returns the reverse of getExpandedState: "collapsed" when the message id is in openedMessageIds,
 * otherwise "expanded". Callers pick one helper or the other, so swapping them flips the reported
 * state.
 */
internal fun MessageScreenViewModel.getCollapsedState(message: Message) : String {
        return if (openedMessageIds.value.contains(message.messageId)) {
            "collapsed"
        } else {
            "expanded"
        }
    }
