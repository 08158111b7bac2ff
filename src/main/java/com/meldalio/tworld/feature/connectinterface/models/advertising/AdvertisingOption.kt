/*
 * One ad option with its texts, InfoDetails and an optional note; isChecked and reviewTitle are
 * mutable, so one instance can change in place.
 */
package com.meldalio.tworld.feature.connectinterface.models.advertising

import androidx.annotation.Keep

@Keep
data class AdvertisingOption(
    val id: String,
    val title: String,
    val description: String,
    val info: String,
    val infoDetails: InfoDetails,
    val additionalNote: String?,
    var isChecked: Boolean,
    var reviewTitle: String = ""
)
