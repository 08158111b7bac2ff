/*
 * Has the same five nullable integer fields as LocalRestartTime, each required at construction
 * though null is allowed.
 */
package com.meldalio.tworld.cmsinterface.data

data class LocalWaitTime (
    val sagemcom: Int?,
    val arcadyanV3: Int?,
    val arcadyanV4: Int?,
    val sercomm: Int?,
    val nokia: Int?
)
