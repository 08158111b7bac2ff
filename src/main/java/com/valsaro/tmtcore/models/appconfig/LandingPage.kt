/*
 * Holds an incentive id and name parsed from JSON; each absent key leaves its field null.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class LandingPage(

    @SerializedName("incentive_id")
    val incentiveId: String? = null,

    @SerializedName("incentive_name")
    val incentiveName: String? = null
)
