package com.meldalio.tworld.feature.routersdk.router.nokia.data.mapper

// Convert a WPA mode name to the router's WPA mode
// Router WPA modes: WPA3, 11i, 11iandWPA3, WPAand11i
fun toWpaMode(mode: String?) =
    when (mode) {
        "WPA2" -> "11i"
        "WPA/WPA2" -> "WPAand11i"
        "WPA2/WPA3" -> "11iandWPA3"
        else -> "WPA3"
    }
