/*
 * Defaults for the mesh placement guide bottom sheet: three reset-step illustrations from
 * R.drawable and three string resource ids used as content descriptions, paired first, second and
 * third.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.bottomsheets

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.meldalio.tworld.hsi.R

data class FTSMeshPlacementGuideBottomSheetState(
    @DrawableRes val illustrationResetFirst: Int = R.drawable.dra_tt_reset_first,
    @DrawableRes val illustrationResetSecond: Int = R.drawable.dra_tt_reset_second,
    @DrawableRes val illustrationResetThird: Int = R.drawable.dra_tt_reset_third,
    @StringRes val contentDescriptionFirst: Int = 2132022479,
    @StringRes val contentDescriptionSecond: Int = 2132022477,
    @StringRes val contentDescriptionThird: Int = 2132022473,
)
