package com.meldalio.oneapp.commons.mqtt.data.entity

// Connection status
enum class Connect {
    CONNECTING,
    CONNECTED,
    RECONNECTED,
    CONNECTED_PREVIOUSLY,
    COULDNT_CONNECT,
    DISCONNECTED
}
