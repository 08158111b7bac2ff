/*
 * String constants for six device classification codes; each value is the constant's name without
 * the TYPE_ prefix.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

object DeviceClassificationTypes {
    const val TYPE_CONNECT = "CONNECT"
    const val TYPE_DIGITS = "DIGITS"
    const val TYPE_PHONE = "PHONE"
    const val TYPE_HINT = "HINT"
    const val TYPE_OTHER = "OTHER"
    const val TYPE_TABLET = "TABLET"
}
