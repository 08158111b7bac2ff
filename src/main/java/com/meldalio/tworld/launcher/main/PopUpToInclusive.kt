/*
 * Navigation pop-up option that also removes the target destination itself.
 */
package com.meldalio.tworld.launcher.main

import androidx.navigation.PopUpToBuilder

object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
