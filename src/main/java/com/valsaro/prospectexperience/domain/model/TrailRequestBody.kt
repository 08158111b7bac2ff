package com.valsaro.prospectexperience.domain.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class TrailRequestBody(
    val msisdn: String? = null,
    var eligibilityId: String? = null
)
