/*
 * Holds one nullable enabled flag, which defaults to false when the constructor omits it.
 */
package com.meldalio.tworld.cmsinterface.data

data class LPChatBotNotificationSettings(
    val enabled: Boolean? = false
)
