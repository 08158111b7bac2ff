/*
 * Defines three country choices, each tied to an Android string resource for its label.
 */
package com.meldalio.tworld.metab.root

import androidx.annotation.StringRes

enum class CountryCodeList(
    @StringRes
    val res : Int
){
    USCANADA(res = R.string.country_us_canada),
    US(res = R.string.country_us),
    MEXICO(res = R.string.country_mexico)
}
