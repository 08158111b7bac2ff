/*
 * Holds nullable, null-defaulted card strings from app config; filled and notFilled nest the same
 * shape recursively.
 */
package com.valsaro.core.model.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization ignores SerializedName and uses the property names; only Gson reads the
 * snake_case keys.
 */
@Serializable
data class CardData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("notification_off") val notificationOff: String? = null,
    @SerializedName("cta") val cta: String? = null,
    @SerializedName("cta_accessibility_label") val ctaAccessibilityLabel: String? = null,
    @SerializedName("filled") val filled: CardData? = null,
    @SerializedName("not_filled") val notFilled: CardData? = null
)
