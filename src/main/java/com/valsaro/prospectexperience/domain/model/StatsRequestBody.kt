/*
 * Holds optional stats request fields, each defaulting to null, for kotlinx.serialization.
 */
package com.valsaro.prospectexperience.domain.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops shrinking from stripping it; only eligibilityId can change after construction.
 */
@Keep
@Serializable
data class StatsRequestBody(
    var eligibilityId: String? = null,
    val searchZipCode: String? = null,
    val oldCarrier: String? = null,
)
