// Stand-in for the messaging SDK's (com.evdedex) chat notification controller, which no registry serves:
// the stand-in posts no chat notifications, so there are none to clear at logout.
package com.evdedex.infra.messaging_ui.notification

class NotificationController {
    fun clear() {}

    companion object {
        @JvmField
        val instance = NotificationController()
    }
}
