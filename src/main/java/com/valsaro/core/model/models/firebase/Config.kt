/*
 * Holds the optional Host that ApiConfig nests, null by default.
 */
package com.valsaro.core.model.models.firebase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Config(
    val host: Host? = null
) : Parcelable
