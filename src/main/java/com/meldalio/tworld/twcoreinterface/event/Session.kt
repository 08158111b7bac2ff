/*
 * Holds UTM campaign values and visit type; without defaults, every argument must be passed, even
 * as null.
 */
package com.meldalio.tworld.twcoreinterface.event

import androidx.annotation.Keep

@Keep
data class Session(
    val utmCampaign: String?,
    val utmContent: String?,
    val utmMedium: String?,
    val utmSource: String?,
    val utmTerm: String?,
    val visitType: String?
)
