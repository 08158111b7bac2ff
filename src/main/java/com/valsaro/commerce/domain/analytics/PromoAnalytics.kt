/*
 * Describes a promotion for analytics as a code, a name, a value kept as text, a sub type and an
 * optional list of credits, which Gson serializes under the annotated keys.
 */
package com.valsaro.commerce.domain.analytics

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so a caller must pass all five arguments, although any of them may
 * be null.
 */
data class PromoAnalytics(
        @SerializedName("code") val code: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("value") val value: String?,
        @SerializedName("subType") val subType: String?,
        @SerializedName("credits") val credits: List<PromoCreditsAnalytics>?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PromoAnalytics) return false

        if (code != other.code) return false
        if (name != other.name) return false
        if (value != other.value) return false
        if (subType != other.subType) return false
        // List equality compares elements one by one in order, so the same credits in a different
        // order make two promotions unequal. A null list also differs from an empty one.
        if (credits != other.credits) return false

        return true
    }

    override fun hashCode(): Int {
        var result = code?.hashCode() ?: 0
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + (subType?.hashCode() ?: 0)
        // A null credits list adds 0 here, while an empty list contributes its own hash of 1, so
        // the two cases also hash differently.
        result = 31 * result + (credits?.hashCode() ?: 0)
        return result
    }
}
