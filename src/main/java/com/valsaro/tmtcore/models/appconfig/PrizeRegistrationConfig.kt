/*
 * Wraps one optional Affidavit entry, left null when the key is absent.
 */
package com.valsaro.tmtcore.models.appconfig

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class PrizeRegistrationConfig (

    @SerializedName("affidavit")
    val affidavit: Affidavit? = null

)
