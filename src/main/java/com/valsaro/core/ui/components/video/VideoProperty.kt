/*
 * Holds the mute and full-screen flags, parcelable so they can be stored or passed.
 */
package com.valsaro.core.ui.components.video

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoProperty(
    val isMute: Boolean = false,
    val isFullScreenMode: Boolean = false,
) : Parcelable
