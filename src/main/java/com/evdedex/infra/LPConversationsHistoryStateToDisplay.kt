package com.evdedex.infra

/**
 * Which conversations the history shows: the open one, the closed ones, or all.
 */
enum class LPConversationsHistoryStateToDisplay {
    OPEN,
    CLOSE,
    ALL,
}
