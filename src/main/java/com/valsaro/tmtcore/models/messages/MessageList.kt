/*
 * Wraps the list stored under the JSON key "Message" and parcels it, handing each element to
 * Message's own parcel code. A null list writes only flag 0, while an empty list writes flag 1 and
 * size 0, so null and empty stay distinct after a round trip.
 */
package com.valsaro.tmtcore.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageList(@SerializedName("Message") val messages: List<Message>? = null)
    : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (messages == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the elements so the reader knows how many Message.CREATOR
            // reads to make; for example, three messages are written as 1, 3, then the three
            // messages.
            dest.writeInt(messages.size)
            for (message in messages) {
                message.writeToParcel(dest, flags)
            }
        }
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<MessageList> {
        override fun createFromParcel(source: Parcel): MessageList {
            val messages = if (source.readInt() == 0) {
                null
            } else {
                val size = source.readInt()
                val list = ArrayList<Message>(size)
                for (i in 0 until size) {
                    list.add(Message.CREATOR.createFromParcel(source))
                }
                list
            }
            return MessageList(messages)
        }

        override fun newArray(size: Int): Array<MessageList?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MessageList> = Creator()
    }
}
