/*
 * Holds optional analytics fields read from snake_case JSON and flattens them into a string map
 * keyed by those JSON names for logging.
 */
package com.valsaro.core.model.common.logging

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class LoggingData(
    @SerializedName("incentive_name")
    val incentiveName: String? = null,
    @SerializedName("rule_name")
    val ruleName: String? = null,
    @SerializedName("reward_key")
    val rewardKey: String? = null,
    @SerializedName("reward_name")
    val rewardName: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("partner_name")
    val partnerName: String? = null,
    @SerializedName("content_group")
    val contentGroup: String? = null,
) : Parcelable {
    fun toMap(): Map<String, String> {
        // Round-trips through JSON so keys become the serialized names; Gson drops null fields by
        // default, so LoggingData(ruleName = "r1") yields {rule_name=r1}.
        val jsonString = Gson().toJson(this)
        val map = HashMap<String, String>()
        return Gson().fromJson(jsonString, map.javaClass)
    }
}
