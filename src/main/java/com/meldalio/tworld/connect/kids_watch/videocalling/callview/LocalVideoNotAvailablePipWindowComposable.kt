/*
 * Holds a contact avatar string, and invoking it composes LocalVideoNotAvailablePIPWindow with it.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.runtime.Composable

data class LocalVideoNotAvailablePipWindowComposable(val contactAvatar: String) {
    @Composable
    operator fun invoke() {
        LocalVideoNotAvailablePIPWindow(contactAvatar)
    }
}
