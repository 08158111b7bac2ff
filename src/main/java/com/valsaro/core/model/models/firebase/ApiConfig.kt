/*
 * Wraps host configuration with an optional enabled flag.
 */
package com.valsaro.core.model.models.firebase

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * config is non-null and defaults to a Config without a host, while enabled defaults to null.
 */
@Parcelize
data class ApiConfig(
    val config: Config = Config(),
    val enabled: Boolean? = null
) : Parcelable
