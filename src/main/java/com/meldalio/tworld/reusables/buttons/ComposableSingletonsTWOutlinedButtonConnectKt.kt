/*
 * Stores one reusable composable lambda that shows a TWOutlinedButtonConnect labelled "More
 * information".
 */
package com.meldalio.tworld.reusables.buttons

import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsTWOutlinedButtonConnectKt {
    val moreInformationButton: @Composable () -> Unit = {
        TWOutlinedButtonConnect("More information", Modifier.wrapContentWidth()) {}
    }
}
