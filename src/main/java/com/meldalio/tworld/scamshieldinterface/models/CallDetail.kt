/*
 * A mutable holder for one call's display data; every field has a default, so it can be built with
 * no arguments.
 */
package com.meldalio.tworld.scamshieldinterface.models

data class CallDetail(
    var profilePic: String = "",
    var callerName: String = "",
    var callerNumber: String = "",
    var isFromDeviceContacts: Boolean = false,
    var callDts: String = ""
)
