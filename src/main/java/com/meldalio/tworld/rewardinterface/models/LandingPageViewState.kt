/*
 * Two display flags, both true by default, that can be serialized or passed as a Parcelable.
 */
package com.meldalio.tworld.rewardinterface.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class LandingPageViewState(
    val showCloseNavIcon: Boolean = true,
    val showTitle: Boolean = true
) : Parcelable
