package com.evdedex.messaging.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class TimeBundle(@JvmField val days: Int, @JvmField val hours: Int, @JvmField val minutes: Int) : Parcelable
