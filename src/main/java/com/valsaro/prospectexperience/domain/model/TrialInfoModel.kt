package com.valsaro.prospectexperience.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class TrialInfoModel(
    val eligibilityId: String? = null
)
