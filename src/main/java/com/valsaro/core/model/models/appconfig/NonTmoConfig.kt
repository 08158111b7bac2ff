/*
 * Holds non-TMO settings from app config JSON, where Gson maps the keys auth, messages and mystuff
 * onto the three incentive id fields.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so a key missing from the JSON leaves that field null.
 */
@Serializable
data class NonTmoConfig(
    @SerializedName("is_non_tmo")
    val is_non_tmo: Boolean? = null,
    @SerializedName("auth")
    val authenticationIncentiveId: String? = null,
    @SerializedName("messages")
    val messageIncentiveId: String? = null,
    @SerializedName("mystuff")
    val myStuffIncentiveId: String? = null
) {
    override fun toString(): String {
        // Return string representation of the NonTmoConfig object
        return "NonTmoConfig(is_non_tmo=$is_non_tmo, authenticationIncentiveId=$authenticationIncentiveId, messageIncentiveId=$messageIncentiveId, myStuffIncentiveId=$myStuffIncentiveId)"
    }
}
