/*
 * Represents an inbox message as a parcelable model that can be built from an Airship message
 * center message. The secondary constructor copies the title, read flag, sent date and message id
 * straight from the Airship object. Every other text field is looked up in its extras map under a
 * `MessageAttribute` key's `type`, so a missing key leaves that field null. `fromAirship` applies
 * this constructor to each message in a list.
 */
package com.valsaro.core.model.models.messages

import android.os.Parcelable
import com.valsaro.core.model.models.messages.MessageAttribute.BODY
import com.valsaro.core.model.models.messages.MessageAttribute.BODY_STYLE
import com.valsaro.core.model.models.messages.MessageAttribute.BODY_TYPE
import com.valsaro.core.model.models.messages.MessageAttribute.CUSTOM_CTA
import com.valsaro.core.model.models.messages.MessageAttribute.CUSTOM_CTA_URL
import com.valsaro.core.model.models.messages.MessageAttribute.CUSTOM_MESSAGE_ID
import com.valsaro.core.model.models.messages.MessageAttribute.IMAGE_HEIGHT
import com.valsaro.core.model.models.messages.MessageAttribute.IMAGE_URL
import com.valsaro.core.model.models.messages.MessageAttribute.IMAGE_WIDTH
import com.valsaro.core.model.models.messages.MessageAttribute.IS_FEATURE_MESSAGE
import com.valsaro.core.model.models.messages.MessageAttribute.LEGAL_STYLE
import com.valsaro.core.model.models.messages.MessageAttribute.LEGAL_TEXT
import com.valsaro.core.model.models.messages.MessageAttribute.LEGAL_TYPE
import com.valsaro.core.model.models.messages.MessageAttribute.MEDIA_ACCESSIBILITY
import com.valsaro.core.model.models.messages.MessageAttribute.VIDEO_URL
import kotlinx.parcelize.Parcelize
import java.util.Date

/**
 * Every property has a default, null or false, so `Message()` builds an empty instance. Parcelize
 * writes and restores exactly these primary-constructor properties, so a field added here is
 * parcelled and is also part of `equals`, `hashCode` and `copy`.
 */
@Parcelize
data class Message(
    var title: String? = null,
    var body: String? = null,
    var imageUrl: String? = null,
    var isRead: Boolean = false,
    var createdAt: Date? = null,
    var customCtaLocation: String? = null,
    var videoUrl: String? = null,
    var attributes: Map<String, String>? = null,
    var messageId: String? = null,
    var width: String? = null,
    var height: String? = null,
    var legalText: String? = null,
    var mediaAccessibility: String? = null,
    var customCtaText: String? = null,
    var bodyType: String? = null,
    var legalType: String? = null,
    var bodyStyle: String? = null,
    var legalStyle: String? = null,
    var customMessageId: String? = null,
    var isFeatureMessage: String? = null
) : Parcelable {
    /**
     * Creates a Message from an Airship Message.
     *
     * @param airshipMessage An Airship Message.
     */
    constructor(airshipMessage: com.urbanairship.messagecenter.Message) : this(
        title = airshipMessage.title,
        body = airshipMessage.extrasMap[BODY.type],
        imageUrl = airshipMessage.extrasMap[IMAGE_URL.type],
        isRead = airshipMessage.isRead,
        createdAt = airshipMessage.sentDate,
        customCtaLocation = airshipMessage.extrasMap[CUSTOM_CTA_URL.type],
        videoUrl = airshipMessage.extrasMap[VIDEO_URL.type],
        attributes = airshipMessage.extrasMap,
        messageId = airshipMessage.messageId,
        width = airshipMessage.extrasMap[IMAGE_WIDTH.type],
        height = airshipMessage.extrasMap[IMAGE_HEIGHT.type],
        legalText = airshipMessage.extrasMap[LEGAL_TEXT.type],
        mediaAccessibility = airshipMessage.extrasMap[MEDIA_ACCESSIBILITY.type],
        customCtaText = airshipMessage.extrasMap[CUSTOM_CTA.type],
        bodyType = airshipMessage.extrasMap[BODY_TYPE.type],
        legalType = airshipMessage.extrasMap[LEGAL_TYPE.type],
        bodyStyle = airshipMessage.extrasMap[BODY_STYLE.type],
        legalStyle = airshipMessage.extrasMap[LEGAL_STYLE.type],
        customMessageId = airshipMessage.extrasMap[CUSTOM_MESSAGE_ID.type],
        isFeatureMessage = airshipMessage.extrasMap[IS_FEATURE_MESSAGE.type],
    )

    /**
     * Holds the conversion helper so that callers can map a whole Airship inbox without creating a
     * Message first.
     */
    companion object {
        /**
         * Converts a List of Airship Messages to a list of Message objects.
         *
         * @param airshipMessages An list of Airship Messages.
         * @return A list of Message objects.
         */
        fun fromAirship(airshipMessages: List<com.urbanairship.messagecenter.Message>): List<Message> {
            // The result is a new list, so the caller's list of Airship messages is not changed.
            val messageList = mutableListOf<Message>()
            // Input order is kept, so the output index of each message equals its index in
            // `airshipMessages`. An empty input returns an empty list.
            for (airshipMessage in airshipMessages) {
                // Each element goes through the Airship constructor. Its `attributes` field
                // therefore keeps the full extras map next to the individual fields read from it.
                messageList.add(Message(airshipMessage))
            }
            // The list is returned as the read-only `List` type, although the object underneath is
            // mutable.
            return messageList
        }
    }
}
