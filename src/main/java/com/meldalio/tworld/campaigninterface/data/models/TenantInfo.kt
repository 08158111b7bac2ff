/*
 * Groups device, app version, language, login state and two natCo identifiers into one immutable
 * value.
 */
package com.meldalio.tworld.campaigninterface.data.models

data class TenantInfo(
    val os: String,
    val appVersion: String,
    val density: String,
    val langCode: String,
    val isLoggedIn: Boolean,
    val natCoKey: String,
    val natCoCode:String
)
