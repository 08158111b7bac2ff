package com.meldalio.tworld.twcore.connectivity

interface OnNetworkConnectionChangedListener {
    fun onConnectionChanged(isOnline: Boolean)
}
