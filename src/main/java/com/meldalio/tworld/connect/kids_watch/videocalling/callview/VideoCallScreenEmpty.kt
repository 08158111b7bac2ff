package com.meldalio.tworld.connect.kids_watch.videocalling.callview

/** Callback that does nothing. */
internal val noAction: () -> Unit = {}
