/*
 * Carries an optional session number and uuid, both defaulting to null.
 */
package com.valsaro.remreporting

import androidx.annotation.Keep

@Keep
data class SessionDetailsForRem(
    val sessionNumber: String? = null,
    val uuid: String? = null
)
