/*
 * Holds the screen's animation resource, which defaults to the help illustration.
 */
package com.meldalio.tworld.hsi.reconnect.reconnecting

data class HSIReconnectingScreenState(
    val illustrationToShow: Int = R.raw.ill_help,
    val title: Int? = null,
)
