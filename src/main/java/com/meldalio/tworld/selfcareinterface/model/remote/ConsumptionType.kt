/*
 * String constants for the hotspot and premium consumption type codes.
 */
package com.meldalio.tworld.selfcareinterface.model.remote

object ConsumptionType {
    const val TYPE_HOTSPOT = "HOTSPOT"
    const val TYPE_PREMIUM = "PREMIUM"
}
