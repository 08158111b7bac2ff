// Stand-in for the messaging SDK's (com.evdedex) conversation screen state, which no registry serves:
// a = the conversation screen is in the foreground, c = it is shown but paused, b = a hide is pending.
package com.evdedex.infra.messaging_ui.utils

object ConversationStateHandler {
    @JvmField var a = false
    @JvmField var b = false
    @JvmField var c = false
}
