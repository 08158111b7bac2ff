/*
 * Holds one nullable integer for each of five named keys, and any of them may be null.
 */
package com.meldalio.tworld.cmsinterface.data

data class RemoteRestartTime(
    val sagemcom: Int?,
    val arcadyanV3: Int?,
    val arcadyanV4: Int?,
    val sercomm: Int?,
    val nokia: Int?
)
