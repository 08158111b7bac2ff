package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * Home screen settings; every field defaults to null when its key is absent.
 */
@Serializable
data class HomeConfig(
    @field:b_2("banner_color")
    val bannerColor: String? = null,
    @field:b_2("greeting")
    val greeting: Greeting? = null
)
