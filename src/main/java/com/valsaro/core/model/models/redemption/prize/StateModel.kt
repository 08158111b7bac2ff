package com.valsaro.core.model.models.redemption.prize

import kotlinx.serialization.Serializable

@Serializable
data class StateModel(
    val code: String,
    val name: String
)
