/*
 * Immutable screen input: the drawable resource id of the illustration to show.
 */
package com.meldalio.tworld.hsi.first_time_setup.all_set.success

import androidx.annotation.DrawableRes

data class FTSYouAreAllSetSuccessScreenState(
    @DrawableRes val illustrationToShow: Int,
)
