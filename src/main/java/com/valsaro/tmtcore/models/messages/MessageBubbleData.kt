/*
 * Carries a bubble's title, image URL, message id, accessibility text and unread count across
 * Android Parcels. writeToParcel and Creator.createFromParcel must keep the same field order: four
 * strings, then a presence flag followed by the count when present.
 */
package com.valsaro.tmtcore.models.messages

import android.os.Parcel
import android.os.Parcelable

/**
 * The count defaults to 0 rather than null, so a bubble built without a count still parcels as
 * flag 1 followed by 0.
 */
data class MessageBubbleData(
        var title: String? = null,
        var imageUrl: String? = null,
        var messageId: String? = null,
        var mediaAccessibility: String? = null,
        var unreadMessageCount: Int? = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(imageUrl)
        parcel.writeString(messageId)
        parcel.writeString(mediaAccessibility)
        // A 0 marks a missing count; otherwise 1 is followed by the count itself
        val unreadMessageCount = unreadMessageCount
        if (unreadMessageCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unreadMessageCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MessageBubbleData> {
        override fun createFromParcel(parcel: Parcel): MessageBubbleData {
            // The strings are read back in the order they were written. In the last argument the
            // flag is read before the count, so a null count consumes one int and a present count
            // consumes two.
            return MessageBubbleData(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt())
        }

        override fun newArray(size: Int): Array<MessageBubbleData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageBubbleData> = Creator()
    }
}
