package com.valsaro.commerce.presentation.screens.agreement

data class AccessoryAnalyticData(
    val accessoryManufacturer: String?,
    val accessoryFamily: String?
)
