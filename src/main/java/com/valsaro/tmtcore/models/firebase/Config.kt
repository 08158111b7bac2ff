/*
 * Parcelable holder for an optional Host, which is null when not given.
 */
package com.valsaro.tmtcore.models.firebase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Config(
    val host: Host? = null
) : Parcelable
