/*
 * Holds the message settings under the "empty" and "un_authenticated" keys; each defaults to null
 * when its key is absent.
 */
package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import com.google.gson.annotations.SerializedName

@Serializable
data class MessageConfig(
    @field:SerializedName("empty")
    val empty: MessageEmpty? = null,
    @field:SerializedName("un_authenticated")
    val unAuthenticated: MessageUnAuth? = null
)
