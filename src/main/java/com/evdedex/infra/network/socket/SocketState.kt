package com.evdedex.infra.network.socket

enum class SocketState {
    INIT,
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED,
}
