/*
 * Wraps ShimmerCard in a class so invoking an instance renders it.
 */
package com.meldalio.tworld.hsi.reusables.devices

import androidx.compose.runtime.Composable

internal class ShimmerCardContent() {
    @Composable
    operator fun invoke() {
        ShimmerCard()
    }
}
