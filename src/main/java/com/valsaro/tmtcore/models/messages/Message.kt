/*
 * Holds one inbox message as a mutable value, filled either from an Airship message-center message
 * or from a Parcel. The secondary constructor copies the title, read state, send time and id
 * directly and takes every other field from the message's extras map by a MessageAttribute key.
 * writeToParcel and the nested Creator share one field order, which acts as the wire format
 * between them.
 */
package com.valsaro.tmtcore.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.urbanairship.messagecenter.Message as AirshipMessage
import java.util.Date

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
    var customMessageId: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Message> = Creator()
        /**
         * Builds one Message per Airship message with the secondary constructor, keeping input
         * order; an empty list gives an empty list.
         */
        fun fromAirship(airshipMessages: List<AirshipMessage>): List<Message> {
            val list = mutableListOf<Message>()
            for (airshipMessage in airshipMessages) {
                list.add(Message(airshipMessage))
            }
            return list
        }
    }

    /**
     * An extra key that is absent leaves its field null. createdAt wraps sentDateMS as
     * milliseconds since the epoch. attributes keeps the whole extras map, including the keys
     * already copied into their own fields.
     */
    constructor(airshipMessage: AirshipMessage) : this(
        title = airshipMessage.title,
        bodyStyle = airshipMessage.extrasMap[MessageAttribute.BODY_STYLE.type],
        body = airshipMessage.extrasMap[MessageAttribute.BODY.type],
        imageUrl = airshipMessage.extrasMap[MessageAttribute.IMAGE_URL.type],
        isRead = airshipMessage.isRead,
        createdAt = Date(airshipMessage.sentDateMS),
        customCtaLocation = airshipMessage.extrasMap[MessageAttribute.CUSTOM_CTA_URL.type],
        videoUrl = airshipMessage.extrasMap[MessageAttribute.VIDEO_URL.type],
        attributes = airshipMessage.extrasMap,
        messageId = airshipMessage.messageId,
        width = airshipMessage.extrasMap[MessageAttribute.IMAGE_WIDTH.type],
        height = airshipMessage.extrasMap[MessageAttribute.IMAGE_HEIGHT.type],
        legalText = airshipMessage.extrasMap[MessageAttribute.LEGAL_TEXT.type],
        mediaAccessibility = airshipMessage.extrasMap[MessageAttribute.MEDIA_ACCESSIBILITY.type],
        customCtaText = airshipMessage.extrasMap[MessageAttribute.CUSTOM_CTA.type],
        bodyType = airshipMessage.extrasMap[MessageAttribute.BODY_TYPE.type],
        legalType = airshipMessage.extrasMap[MessageAttribute.LEGAL_TYPE.type],
        legalStyle = airshipMessage.extrasMap[MessageAttribute.LEGAL_STYLE.type],
        customMessageId = airshipMessage.extrasMap[MessageAttribute.CUSTOM_MESSAGE_ID.type]
    )

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of writes here is the parcel format. createFromParcel reads in exactly this order,
     * so adding, removing or moving a field means changing both methods the same way.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(body)
        out.writeString(imageUrl)
        // The Boolean is stored as 1 or 0, and the reader treats any nonzero value as true.
        out.writeInt(if (isRead) 1 else 0)
        // The Date goes through Java serialization, and a null value is written as well, so the
        // reader gets null back.
        out.writeSerializable(createdAt)
        out.writeString(customCtaLocation)
        out.writeString(videoUrl)
        // Presence flag, then the entry count and each key/value pair
        val mAttributes = attributes
        if (mAttributes == null) {
            out.writeInt(0)
        } else {
            // For example, {"a" to "1"} is written as 1, 1, "a", "1", while a null map writes only
            // 0.
            out.writeInt(1)
            out.writeInt(mAttributes.size)
            for (entry in mAttributes.entries) {
                out.writeString(entry.key)
                out.writeString(entry.value)
            }
        }
        out.writeString(messageId)
        out.writeString(width)
        out.writeString(height)
        out.writeString(legalText)
        out.writeString(mediaAccessibility)
        out.writeString(customCtaText)
        out.writeString(bodyType)
        out.writeString(legalType)
        out.writeString(bodyStyle)
        out.writeString(legalStyle)
        out.writeString(customMessageId)
    }

    class Creator : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message {
            // The named arguments are evaluated in the order written, which matches the write
            // order in writeToParcel.
            return Message(
                title = parcel.readString(),
                body = parcel.readString(),
                imageUrl = parcel.readString(),
                isRead = parcel.readInt() != 0,
                createdAt = parcel.readSerializable() as Date?,
                customCtaLocation = parcel.readString(),
                videoUrl = parcel.readString(),
                attributes = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    // A LinkedHashMap keeps the pairs in the order they were written, which is the
                    // iteration order of the source map.
                    val map = LinkedHashMap<String, String>(size)
                    for (i in 0 until size) {
                        // The key is read before the value, matching the writer. A null string in
                        // either place throws on the cast.
                        map[parcel.readString() as String] = parcel.readString() as String
                    }
                    map
                },
                messageId = parcel.readString(),
                width = parcel.readString(),
                height = parcel.readString(),
                legalText = parcel.readString(),
                mediaAccessibility = parcel.readString(),
                customCtaText = parcel.readString(),
                bodyType = parcel.readString(),
                legalType = parcel.readString(),
                bodyStyle = parcel.readString(),
                legalStyle = parcel.readString(),
                customMessageId = parcel.readString()
            )
        }

        /**
         * Parcelable.Creator requires this for typed arrays, and every slot starts as null.
         */
        override fun newArray(size: Int): Array<Message?> {
            return arrayOfNulls(size)
        }
    }
}
