/*
 * Holds a trial's status, usage and eligibility id for kotlinx serialization; every field defaults
 * to null, so absent keys decode without error.
 */
package com.valsaro.prospectexperience.domain.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class TrialStatusModel(
    val status: String? = null,
    val usage: Usage? = null,
    var eligibilityId: String? = null,
) {
    /**
     * Pairs the consumed data amount with its unit, alongside the number of days left.
     */
    @Serializable
    @Keep
    data class Usage(
        val dataConsumed: String? = null,
        val unit: String? = null,
        val numberOfDaysLeft: Int? = null,
    )
}
