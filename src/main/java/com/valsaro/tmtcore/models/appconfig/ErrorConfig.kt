package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * Every section defaults to null, so a config lacking one still builds.
 */
@Serializable
data class ErrorConfig(
    @field:b_2("maintenance") val errorMaintenance: ErrorMaintenance? = null,
    @field:b_2("no_internet") val errorNoInternet: ErrorNoInternet? = null,
    @field:b_2("server") val errorServer: ErrorServer? = null
)
