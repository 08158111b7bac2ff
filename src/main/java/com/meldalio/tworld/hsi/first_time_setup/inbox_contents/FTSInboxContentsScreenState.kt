/*
 * Holds the single drawable resource id the inbox-contents screen shows as its illustration.
 */
package com.meldalio.tworld.hsi.first_time_setup.inbox_contents

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Stable

@Stable
data class FTSInboxContentsScreenState(
    @DrawableRes val illustrationToShow: Int,
)
