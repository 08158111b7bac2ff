/*
 * String constants for three line platform values.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

object LinePlatformTypes {
    const val TYPE_SYNC_UP = "SYNCUP"
    const val TYPE_HINT = "HINT"
    const val TYPE_NONE = "NONE"
}
