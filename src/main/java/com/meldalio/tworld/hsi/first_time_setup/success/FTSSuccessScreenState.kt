/*
 * Immutable input for FTSSuccessScreen, whose only field is the illustration.
 */
package com.meldalio.tworld.hsi.first_time_setup.success

import androidx.compose.runtime.Stable

@Stable
data class FTSSuccessScreenState(
    val illustrationToShow: Int
)
