/*
 * Holds five integer wait times, one per gateway field, and any of them may be null, so readers
 * must handle a missing value.
 */
package com.meldalio.tworld.cmsinterface.data

data class RemoteWaitTime(
    val sagemcom : Int?,
    val arcadyanV3 :Int?,
    val arcadyanV4 : Int?,
    val sercomm : Int?,
    val nokia : Int?
)
