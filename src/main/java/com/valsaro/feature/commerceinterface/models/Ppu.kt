package com.valsaro.feature.commerceinterface.models

import kotlinx.serialization.Serializable

@Serializable
data class Ppu(
    val address1: String,
    val address2: String,
    val city: String,
    val state: String,
    val zipCode: String
)
