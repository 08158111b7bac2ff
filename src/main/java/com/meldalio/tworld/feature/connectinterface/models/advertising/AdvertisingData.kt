/*
 * Groups the legal and review ad titles and the legal ad description with the list of
 * AdvertisingOption entries.
 */
package com.meldalio.tworld.feature.connectinterface.models.advertising

import androidx.annotation.Keep

@Keep
data class AdvertisingData(
    val legal_ads_title: String,
    val review_ads_title: String,
    val legal_ads_description: String,
    val legal_ads_options: List<AdvertisingOption>
)
