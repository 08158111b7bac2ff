/*
 * Marks a pop-up-to navigation option as inclusive, so the target destination is popped as well.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.navigation.PopUpToBuilder

//inclusive pop up property
internal object PopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(popUpTo: PopUpToBuilder) {
        popUpTo.inclusive = true
    }
}
