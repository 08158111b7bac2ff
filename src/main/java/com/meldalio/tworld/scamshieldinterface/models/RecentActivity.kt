/*
 * Holds one recent-activity row: two drawable ids, caller text and a timestamp; only imageInt and
 * callType lack defaults.
 */
package com.meldalio.tworld.scamshieldinterface.models

import androidx.annotation.DrawableRes

/**
 * Fields declared var can change in place after construction.
 */
data class RecentActivity(
    @DrawableRes var imageInt: Int, // Represents the resource id for the icon
    val name: String = "",
    val number: String = "",
    val time: String = "",
    val type: String = "",
    var timeStamp: Long = 0,
    @DrawableRes
    val callType: Int,
    var isSelected: Boolean = false,
    var controlNumber: Int=0
)
