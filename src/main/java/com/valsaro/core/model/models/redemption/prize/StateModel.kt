package com.valsaro.core.model.models.redemption.prize

data class StateModel(
    val code: String,
    val name: String
)
