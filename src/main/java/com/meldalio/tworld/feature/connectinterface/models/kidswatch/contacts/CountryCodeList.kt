/*
 * Maps each selectable country to a string resource for its label.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch.contacts

import androidx.annotation.StringRes

enum class CountryCodeList(@StringRes val res:Int) {
    USCANADA(R.string.uscanada),
    MEXICO(R.string.mexico)
}
