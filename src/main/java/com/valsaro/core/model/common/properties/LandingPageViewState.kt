/*
 * Holds two landing page display flags, both on unless set otherwise, for serialization or parcel
 * passing.
 */
package com.valsaro.core.model.common.properties

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class LandingPageViewState(val showCloseNavIcon: Boolean = true, val showTitle: Boolean = true) : Parcelable
