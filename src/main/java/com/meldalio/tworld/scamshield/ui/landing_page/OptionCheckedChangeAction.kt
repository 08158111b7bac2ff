/*
 * Returns a callback that stores each new checked value in isCheck, which recomposes whatever
 * reads it.
 */
package com.meldalio.tworld.scamshield.ui.landing_page

import androidx.compose.runtime.MutableState

fun optionCheckedChangeAction(
    isCheck: MutableState<Boolean>
): (Boolean) -> Unit {
    return {
        isCheck.value = it
    }
}
