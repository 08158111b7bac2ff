/*
 * Holds five nullable integers, one per named field; none has a default, so each must be passed.
 */
package com.meldalio.tworld.cmsinterface.data

data class LocalRestartTime (
    val sagemcom: Int?,
    val arcadyanV3: Int?,
    val arcadyanV4: Int?,
    val sercomm: Int?,
    val nokia: Int?
)
