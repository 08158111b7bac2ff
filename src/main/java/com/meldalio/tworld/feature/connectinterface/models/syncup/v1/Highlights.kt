package com.meldalio.tworld.feature.connectinterface.models.syncup.v1

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Wrapper model holding an optional list of [Highlight] entries.
 */
@Parcelize
data class Highlights(val highlights: List<Highlight>?) : Parcelable
