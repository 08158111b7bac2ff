/*
 * Parcelable wrapper for a Config, with enabled left null unless set.
 */
package com.valsaro.tmtcore.models.firebase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ApiConfig(
    val config: Config = Config(),
    val enabled: Boolean? = null
) : Parcelable
