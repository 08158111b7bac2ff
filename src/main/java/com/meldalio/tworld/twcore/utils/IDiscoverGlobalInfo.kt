package com.meldalio.tworld.twcore.utils

/**
 * Callback contract: implementers receive global info delivered as one string.
 */
interface IDiscoverGlobalInfo {
    fun onGlobalInfoReceived(data: String)
}
