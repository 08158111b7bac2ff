package com.valsaro.prospectexperience.domain.model.profile

import kotlinx.serialization.Serializable

@Serializable
data class StateModel(
    val code: String,
    val name: String
)
