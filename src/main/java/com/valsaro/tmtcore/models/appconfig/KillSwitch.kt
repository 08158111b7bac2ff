package com.valsaro.tmtcore.models.appconfig

import kotlinx.serialization.Serializable
import qh.b_2

/**
 * One nullable flag per named service; null means the key was missing, unlike false.
 */
@Serializable
data class KillSwitch(
    @field:b_2("airship")
    val airship: Boolean? = null,
    @field:b_2("firebase")
    val firebase: Boolean? = null,
    @field:b_2("apptentive")
    val apptentive: Boolean? = null,
    @field:b_2("radar")
    val radar: Boolean? = null,
    @field:b_2("ad_network")
    val adNetwork: Boolean? = null
)
