// Stand-in for the messaging SDK's (com.evdedex) welcome message, which no registry serves: its text, quick
// reply options, how often it shows and how many options go in a row.
package com.evdedex.infra.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class LPWelcomeMessage(
    @JvmField val a: String?,
    @JvmField var options: ArrayList<MessageOption> = ArrayList(),
    @JvmField var e: MessageFrequency = MessageFrequency.FIRST_TIME_CONVERSATION,
    @JvmField var c: Int = 1,
) : Parcelable {
    fun b(messageOptions: List<MessageOption>) {
        options = ArrayList(messageOptions)
    }

    enum class MessageFrequency { FIRST_TIME_CONVERSATION, EVERY_CONVERSATION }
}
