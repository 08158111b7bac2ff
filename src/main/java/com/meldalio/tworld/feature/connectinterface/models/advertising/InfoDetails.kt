/*
 * Holds a title, a description and a find-out-more link flag that defaults to false.
 */
package com.meldalio.tworld.feature.connectinterface.models.advertising

import androidx.annotation.Keep

@Keep
data class InfoDetails(val title: String,
                       val description: String,
                       val isFindOutMoreLinkAvailable: Boolean = false)
