package com.evdedex.api.response.types

enum class ConversationState {
    OPEN,
    CLOSE,
    LOCKED,
    PENDING,
    QUEUED,
    OFFLINE,
}
