/*
 * Reports message-screen events to `analyticsManager` as extension functions on
 * `MessageScreenViewModel`. Most of them launch on `viewModelScope` and send two records: a
 * generic interaction or impression built from `BaseImpressionInfo`, and an MQTT event built from
 * `MQTTAttribute` wrapped in `MQTTAnalyticInfo`. The per-message events share three helpers.
 * `messageAttributesMap` supplies title and ids, the two state helpers read `openedMessageIds`,
 * and `resolveDestination` turns a link into a destination string. Each spot is a list index
 * paired with `messages.size`, so the payloads reflect the view model's list at the moment they
 * are built.
 */
package com.meldalio.tworld.inappmessages.analytics

import android.net.Uri
import androidx.lifecycle.viewModelScope
import androidx.media3.exoplayer.ExoPlayer
import com.meldalio.tworld.inappmessages.MessageScreenViewModel
import com.meldalio.tworld.twcoreanalyticsinterface.common.BaseImpressionInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAnalyticInfo
import com.meldalio.tworld.twcoreanalyticsinterface.common.MQTTAttribute
import com.valsaro.core.model.models.messages.Message
import kotlinx.coroutines.launch

/**
 * Sends three records in this order inside one coroutine: a named event, a screen view, then an
 * MQTT event under the "Home" category. The other screen variants send fewer records.
 */
internal fun MessageScreenViewModel.logMessagesScreenLoad() {
    viewModelScope.launch {
        analyticsManager.trackEvent("messages")
        analyticsManager.trackScreenView(screenName = "messages")
        val mqttAttribute = MQTTAttribute(
            type = "screen",
            screenName = "messages",
            subCategory = "Home",
            description = "Inbox",
            contentGroup = "Inbox"
        )
        analyticsManager.logMqttEvent(
            info = MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Home",
                eventAction = "What's New-Messages",
                attribute = mqttAttribute
            )
        )
    }
}

/**
 * Only a screen view is sent, under a screen name separate from the main inbox so the two loads
 * can be counted apart.
 */
internal fun MessageScreenViewModel.logNonTmoMessagesScreenLoad() {
    viewModelScope.launch {
        analyticsManager.trackScreenView(screenName = "messages_non_tmo")
    }
}

internal fun MessageScreenViewModel.logUnauthenticatedMessagesScreenLoad() {
    viewModelScope.launch {
        // No analytics event is sent for the unauthenticated screen.
    }
}

/**
 * The record carries only the attribute and descriptor, with no element text, because the icon has
 * no visible label.
 */
internal fun MessageScreenViewModel.logTrashCanClick() {
    // Analytics logging: "Tap on delete all messages button."
    viewModelScope.launch {
        analyticsManager.logInteraction(
            info = BaseImpressionInfo(
                screenName = "messages",
                attribute = "delete_icon",
                descriptor = "button",
            )
        )
    }
}

// Analytics logging: "Select delete all messages confirmation modal."
internal fun MessageScreenViewModel.logDeleteMessagesClick(buttonText: String) {
    // The caller's `buttonText` is sent unchanged as `elementText`, so the logged label follows
    // whatever text the modal showed.
    viewModelScope.launch {
        analyticsManager.logInteraction(
            info = BaseImpressionInfo(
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
    // Mirrors the confirm handler, differing only in the "cancel" attribute, so the two choices
    // are told apart by that field alone.
    viewModelScope.launch {
        analyticsManager.logInteraction(
            info = BaseImpressionInfo(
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
    // The generic impression marks the state through `elementText`, while the MQTT record puts the
    // same marker in `description`. Neither record carries message fields, since no message is
    // shown.
    viewModelScope.launch {
        analyticsManager.logImpression(
            info = BaseImpressionInfo(
                screenName = "messages",
                elementText = "empty",
            )
        )
        val mqttAttribute = MQTTAttribute(
            type = "impression",
            screenName = "messages",
            subCategory = "Tuesdays",
            description = "empty",
        )
        analyticsManager.logMqttEvent(
            info = MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Tuesdays",
                eventAction = "What's New-Messages",
                attribute = mqttAttribute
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
            info = BaseImpressionInfo(
                screenName = "messages",
            ),
            moreInfo = buildMap {
                // `isScroll` picks the helper. `getExpandedState` reports the current open state
                // and `getCollapsedState` reports its opposite. For a message whose id is in
                // `openedMessageIds`, `isScroll = true` gives "expanded" and `false` gives
                // "collapsed".
                put("state", if (isScroll) getExpandedState(message) else getCollapsedState(message))
                put("visibility", "")
                put("position", position)
                // The merged keys (message_title, message_Id, custom_id) differ from state,
                // visibility and position, so `putAll` adds to the map without overwriting any
                // earlier entry.
                putAll(message.messageAttributesMap())
            }
        )
        // `currentSpot` is the caller's position and `availableSpot` is the current list size. For
        // example, the third card of five is sent as 2 and 5 if the caller counts from zero.
        val mqttAttribute = MQTTAttribute(
            type = "impression",
            screenName = "messages",
            subCategory = "Tuesdays",
            messageTitle = message.title,
            messageId = message.messageId,
            customId = message.customMessageId,
            state = if (isScroll) getExpandedState(message) else getCollapsedState(message),
            availableSpot = messages.size,
            currentSpot = position
        )
        // `extraData` repeats the state and both spots under snake_case keys, along with the
        // message attributes, so they travel with the MQTT event as well as inside its attribute.
        analyticsManager.trackMqttEvent(
            mqttAnalyticInfo = MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Tuesdays",
                eventAction = "Messages Impression",
                attribute = mqttAttribute
            ),
            extraData = buildMap {
                put("state", if (isScroll) getExpandedState(message) else getCollapsedState(message))
                put("current_spot", position)
                put("available_spot", messages.size)
                putAll(message.messageAttributesMap())
            }
        )

    }
}

// Analytics logging: "Expand message item's content." && "Collapse message item's content."
internal fun MessageScreenViewModel.logMessageListItemClick(message: Message, position: Int) {

    // The generic record's state comes from `getCollapsedState`, while the MQTT record below uses
    // `getExpandedState`. For a message currently open, the first sends "collapsed" and the second
    // "expanded".
    viewModelScope.launch {
        analyticsManager.logInteraction(
            info = BaseImpressionInfo(
                screenName = "messages",
                descriptor = "accordion",
            ),
            moreInfo = buildMap {
                put("state", getCollapsedState(message))
                put("position",position)
                putAll(message.messageAttributesMap())
            }
        )
    }
    // This part runs in the caller's context, not in the coroutine launched above. That works only
    // because trackMqttEvent is callable without suspending. Moving it into the launch block changes
    // when the MQTT event is sent relative to the interaction event.
    val mqttAttribute = MQTTAttribute(
        type = "interaction",
        screenName = "messages",
        subCategory = "Tuesdays",
        descriptor = "accordion",
        messageTitle = message.title,
        messageId = message.messageId,
        customId = message.customMessageId,
        state = getExpandedState(message),
        availableSpot = messages.size,
        currentSpot = position
    )
    // Sent under the "Messages Accordion" action with the same spot and attribute extras as the
    // impression event, so the two can be joined on message id and position.
    analyticsManager.trackMqttEvent(
        mqttAnalyticInfo = MQTTAnalyticInfo(
            eventType = "Event Attribute",
            eventCategory = "Tuesdays",
            eventAction = "Messages Accordion",
            attribute = mqttAttribute
        ),
        extraData = buildMap {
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
    // Both records are built inside the coroutine, so the player position is read when the block
    // runs rather than being passed in.
    viewModelScope.launch {
        analyticsManager.logInteraction(
            info = BaseImpressionInfo(
                screenName = "messages",
            ),
            moreInfo = buildMap {
                put("state", getExpandedState(message))
                // While `playing` is true the status is "play". Otherwise it is the watched share,
                // truncated to a whole percent: 15000 ms of 60000 ms gives 0.25 × 100 = 25, sent
                // as "25%".
                put("video_status", playing.let {
                    if (it) "play"
                    else {
                        "${(((mExoPlayer.currentPosition).toFloat() / mExoPlayer.duration) * 100).toInt()}%"
                    }
                })
                // The control type uses the same flag: "video_intervention" when playing,
                // "video_abandon" otherwise.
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
        // A missing CTA text becomes an empty string through `orEmpty`. The location goes through
        // `resolveDestination`, so a web link stays whole and an app link is shortened to host and
        // path.
        val ctaText = message.customCtaText.orEmpty()
        val ctaLoc = resolveDestination(message.customCtaLocation)
        // Unlike the CTA click, this attribute puts the CTA text in `description` rather than
        // `label`, and it carries no state.
        val mqttAttribute = MQTTAttribute(
            type = "interaction",
            screenName = "messages",
            subCategory = "Tuesdays",
            element = "message_play",
            descriptor = "button",
            availableSpot = messages.size,
            currentSpot = position,
            messageTitle = message.title,
            messageId = message.messageId,
            customId = message.customMessageId,
            description = ctaText,
            destination = ctaLoc,
        )
        analyticsManager.trackMqttEvent(
            mqttAnalyticInfo = MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Tuesdays",
                eventAction = "What's New-Messages Video",
                attribute = mqttAttribute
            ),
            extraData = buildMap {
                put("state", getExpandedState(message))
                put("current_spot", position)
                put("available_spot", messages.size)
                putAll(message.messageAttributesMap())
            },
        )
    }

}

/**
 * The position comes from the caller, unlike the link handler, which looks it up itself.
 */
internal fun MessageScreenViewModel.logOnMessageCTAClick(message: Message, position: Int) {
    viewModelScope.launch {
        // The resolved CTA destination is sent as `element`, and the CTA text as `elementText`.
        analyticsManager.logInteraction(
            info = BaseImpressionInfo(
                screenName = "messages",
                attribute = "message_cta",
                elementText = message.customCtaText.orEmpty(),
                descriptor = "button",
                element = resolveDestination(message.customCtaLocation)
            ),
            moreInfo = buildMap {
                put("state", getExpandedState(message))
                putAll(message.messageAttributesMap())
            }
        )
        val ctaText = message.customCtaText.orEmpty()
        val ctaLoc = resolveDestination(message.customCtaLocation)
        val mqttAttribute = MQTTAttribute(
            type = "interaction",
            screenName = "messages",
            subCategory = "Tuesdays",
            element = "message_cta",
            descriptor = "button",
            availableSpot = messages.size,
            currentSpot = position,
            label = ctaText,
            destination = ctaLoc,
            messageTitle = message.title,
            messageId = message.messageId,
            customId = message.customMessageId
        )
        analyticsManager.trackMqttEvent(
            mqttAnalyticInfo = MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Tuesdays",
                eventAction = "Message Click",
                attribute = mqttAttribute
            ),
            extraData = buildMap {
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
            info = BaseImpressionInfo(
                screenName = "messages",
                attribute = "message_cta",
                elementText = linkName,
                descriptor = "link",
                element = resolveDestination(link),
            ),
            moreInfo = buildMap {
                put("state", getExpandedState(message))
                putAll(message.messageAttributesMap())
            }
        )
        // `indexOf` finds the message by equality in the current list and returns -1 when it is
        // absent. That -1 is then sent as both `currentSpot` and `current_spot`.
        val itemPosition = messages.indexOf(message)
        val ctaText = linkName
        // The same link is resolved a second time here. For a given input it yields the string
        // already sent as `element` in the generic record above.
        val ctaLoc = resolveDestination(link)
        // The element and descriptor match the CTA button event, so link taps and CTA taps arrive
        // under the same "Message Click" action and are told apart by label and destination.
        val mqttAttribute = MQTTAttribute(
            type = "interaction",
            screenName = "messages",
            subCategory = "Tuesdays",
            element = "message_cta",
            descriptor = "button",
            availableSpot = messages.size,
            currentSpot = itemPosition,
            label = ctaText,
            destination = ctaLoc,
            messageTitle = message.title,
            messageId = message.messageId,
            customId = message.customMessageId
        )
        analyticsManager.trackMqttEvent(
            mqttAnalyticInfo = MQTTAnalyticInfo(
                eventType = "Event Attribute",
                eventCategory = "Tuesdays",
                eventAction = "Message Click",
                attribute = mqttAttribute
            ),
            extraData = buildMap {
                put("state", getExpandedState(message))
                put("current_spot", itemPosition)
                put("available_spot", messages.size)
                putAll(message.messageAttributesMap())
            }
        )
    }

}

/**
 * The caller supplies every field. The `attribute` argument is sent as `elementText` and
 * `destination` as `element`, with no MQTT record.
 */
internal fun MessageScreenViewModel.logSnackBarButtonClick(
    screenName: String,
    attribute: String,
    destination: String,
) {
    viewModelScope.launch {
        analyticsManager.logInteraction(
            info = BaseImpressionInfo(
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
 * Each null field becomes an empty string, so all three keys are always present. These exact keys,
 * including the mixed case of message_Id, are merged into every per-message payload above.
 */
internal fun Message.messageAttributesMap(): Map<String, String> = mapOf(
    "message_title" to title.orEmpty(),
    "message_Id" to messageId.orEmpty(),
    "custom_id" to customMessageId.orEmpty())

/**
 * Reads the current snapshot of `openedMessageIds` and returns "expanded" only when the message's
 * id is in it.
 */
internal fun MessageScreenViewModel.getExpandedState(message: Message) : String {
        return if (openedMessageIds.value.contains(message.messageId)) {
            "expanded"
        } else {
            "collapsed"
        }
    }
/**
 * Returns the inverse of `getExpandedState` for the same snapshot: "collapsed" for an open message
 * and "expanded" otherwise.
 */
internal fun MessageScreenViewModel.getCollapsedState(message: Message) : String {
        return if (openedMessageIds.value.contains(message.messageId)) {
            "collapsed"
        } else {
            "expanded"
        }
    }

/**
 * The analytics destination of a message link: a web link as it is, an app deep link as its host
 * and path (e.g. "home/offers"), and "" when there is none.
 */
internal fun resolveDestination(link: String?): String {
    // Null, empty and whitespace-only links all end here, before any parsing.
    if (link.isNullOrBlank()) return ""
    val uri = Uri.parse(link)
    return if (uri.scheme == "http" || uri.scheme == "https" || uri.host == null) {
        link
    } else {
        (uri.host + uri.path.orEmpty()).trimEnd('/')
    }
}
