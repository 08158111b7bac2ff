package com.evdedex.api.response.types

enum class DialogState {
    OPEN,
    CLOSE,
    LOCKED,
    PENDING,
    QUEUED,
    OFFLINE;

    companion object {
        /**
         * The dialog state a conversation in [state] has.
         */
        @JvmStatic
        fun parse(state: ConversationState?): DialogState? = state?.let { valueOf(it.name) }
    }
}
