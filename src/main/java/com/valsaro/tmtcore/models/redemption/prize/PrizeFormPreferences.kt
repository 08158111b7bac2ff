package com.valsaro.tmtcore.models.redemption.prize

import com.google.gson.annotations.SerializedName

/**
 * The back end's app preferences; prizeFormEnabledFields is the prize form's fields as JSON.
 */
data class PrizeFormPreferences(
    @SerializedName("data") val data: Data? = null
) {
    data class Data(
        @SerializedName("prize_form_enabled_fields") val prizeFormEnabledFields: String? = null
    )
}
