/*
 * Describes one data consent choice through its id, display text, an Int image and InfoDetails;
 * selectedValue is the only field a caller may omit.
 */
package com.meldalio.tworld.feature.connectinterface.models.advertising

import androidx.annotation.Keep

@Keep
data class DataConsentOption(
    val id: String,
    val title: String,
    val description: String,
    val image: Int,
    val detailDescription: String,
    val info: String,
    val infoDetails: InfoDetails,
    val additionalNote: String,
    val selectedValue: String = "",
)
