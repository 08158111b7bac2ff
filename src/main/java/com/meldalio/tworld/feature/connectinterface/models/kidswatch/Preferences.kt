/*
 * Mutable preference settings; every field is nullable and defaults to null, and
 * locationPermissions is typed Any, so callers must cast it.
 */
package com.meldalio.tworld.feature.connectinterface.models.kidswatch

data class Preferences (var downloadSpeed: String? =null, var tLifeNewsLetterSubscribed:kotlin.String? =null,
                        var locationPermissions: Any? =null, var notificationPrefrences: NotificationPrefrences? =null)
