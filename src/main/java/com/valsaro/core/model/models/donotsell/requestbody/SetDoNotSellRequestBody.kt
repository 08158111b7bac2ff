/*
 * Parcelable request body that pairs a user id with a do-not-sell setting, both as strings, under
 * their Gson keys.
 */
package com.valsaro.core.model.models.donotsell.requestbody

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Both fields are private, so callers set values only through the constructor.
 */
@Parcelize
data class SetDoNotSellRequestBody(
    @SerializedName("userId")
    private val userId: String,
    @SerializedName("doNotSellSetting")
    private val doNotSellSetting: String
) : Parcelable
