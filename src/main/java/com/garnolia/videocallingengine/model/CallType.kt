package com.garnolia.videocallingengine.model

enum class CallType {
    INBOUND,
    OUTBOUND
}
