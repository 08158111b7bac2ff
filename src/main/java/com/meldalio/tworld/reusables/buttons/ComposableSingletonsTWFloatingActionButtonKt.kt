/*
 * Keeps one reusable composable lambda that draws an Icon from a numeric resource id, with "Add"
 * as its content description.
 */
package com.meldalio.tworld.reusables.buttons

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object ComposableSingletonsTWFloatingActionButtonKt {
    val addIcon: @Composable () -> Unit = {
        Icon(painterResource(2131233851), "Add")
    }
}
