/*
 * Sets inclusive on a popUpTo builder, so the target destination is popped as well.
 */
package com.meldalio.tworld.dashboard.notification.empty

import androidx.navigation.PopUpToBuilder

internal object PopUpToInclusive {
    operator fun invoke(
        popUpToBuilder: PopUpToBuilder,
    ) {
        popUpToBuilder.inclusive = true
    }
}
