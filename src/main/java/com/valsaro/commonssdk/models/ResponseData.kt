package com.valsaro.commonssdk.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The parts of an API answer's body that REM reports: the session number and the user's uuid.
 */
@Keep
data class ResponseData(
    @SerializedName("session_number")
    val sessionNumber: String? = null,
    @SerializedName(value = "user_id", alternate = ["uuid"])
    val userId: String? = null
)
