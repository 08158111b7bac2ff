package com.meldalio.tworld.connect.kids_watch.videocalling.callview

import androidx.compose.runtime.Composable

// Preview without content.
@Composable
fun VideoCallingConnectedScreenPreview() {
}
