package com.evdedex.infra.network.socket

interface ISocketCallbacks {
    fun onStateChanged(state: SocketState)

    fun onMessage(text: String)

    fun onDisconnected(code: Int, reason: String?)
}
