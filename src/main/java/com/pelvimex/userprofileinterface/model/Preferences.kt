/*
 * Mutable holder for user preferences; every field is nullable and defaults to null.
 */
package com.pelvimex.userprofileinterface.model

data class Preferences(
    var downloadSpeed: String? = null,
    var tLifeNewsLetterSubscribed: String? = null,
    var locationPermissions: Any? = null,
    var notificationPrefrences: NotificationPrefrences? = null
)
