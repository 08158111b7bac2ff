/*
 * Carries an eligibility flag and user id; defaults: false, empty.
 */
package com.meldalio.tworld.feature.connectinterface.models.nbl

import androidx.annotation.Keep

@Keep
data class GetNBLEligibilityResponse(

    val isEligible: Boolean = false,

    val userid: String = ""
)
