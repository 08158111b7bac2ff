/*
 * Exposes two composable lambdas as static fields: one draws the devices card icon, and the other
 * fills the caller's row scope with the card's row content.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsHSIDevicesCardImplKt {

    @JvmField
    val iconLambda: @Composable () -> Unit = { HSIDevicesCardIconLambda() }

    @JvmField
    val rowContentLambda: @Composable RowScope.() -> Unit = { HSIDevicesCardRowContentLambda(this) }
}
