/*
 * Holds two nullable notification flags, each false unless a value is supplied.
 */
package com.meldalio.tworld.cmsinterface.data

data class TuesdaysMagentaNotificationSettings(
    val enabled: Boolean?=false,
    val allowNotificationEnabled: Boolean?=false,
)
