/*
 * Lists the selectable location reporting rates, each tied to a string resource for its label.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.device

import androidx.annotation.StringRes

enum class LocationRateType(@StringRes val res: Int) {
    RATE_15M(R.string.loc_rate_15m),
    RATE_30M(R.string.loc_rate_30m),
    RATE_1H(R.string.loc_rate_1h),
    RATE_2H(R.string.loc_rate_2h),
    RATE_4H(R.string.loc_rate_4h)
}
