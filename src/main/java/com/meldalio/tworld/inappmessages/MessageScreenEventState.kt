package com.meldalio.tworld.inappmessages

/**
 * NONE marks no pending event; each other value names a single screen action.
 */
enum class MessageScreenEventState {
    NONE,
    DELETE_MODE,
    CANCELED,
    READ_MESSAGE,
    DELETE_MESSAGE
}
