package com.meldalio.tworld.cmsinterface.data

/****
 *CMS data class
* */
data class NotificationSettings (
    val syncUpKids: SyncUpKidsNotificationSettings?=null,
    val tuesdayMagenta: TuesdaysMagentaNotificationSettings?=null,
    val lpChatbot: LPChatBotNotificationSettings?=null
)
