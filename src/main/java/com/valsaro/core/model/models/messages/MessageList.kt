/*
 * Parcelable wrapper that Gson fills from the JSON "Message" array; messages stays null when that
 * key is missing.
 */
package com.valsaro.core.model.models.messages

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class MessageList(
    @SerializedName("Message") val messages: List<Message>? = null
) : Parcelable
