/*
 * Holds the header's name, avatar URL, call-state texts, failure flag and hang-up callback;
 * invoking it composes HeaderForUserName with them in that order.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.runtime.Composable

data class HeaderForUserNameComposable(
    val name: String,
    val avatarUrl: String,
    val callState: String,
    val callStateMsg: String,
    val isCallFailure: Boolean,
    val onHangUp: () -> Unit
) {
    @Composable
    operator fun invoke() {
        HeaderForUserName(name, avatarUrl, callState, callStateMsg, isCallFailure, onHangUp)
    }
}
