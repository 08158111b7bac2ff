/*
 * Identifies a device for filtering by its msisdn; the name defaults to empty.
 */
package com.meldalio.tworld.selfcareinterface.model.local

data class FilterDeviceType(
    val name: String = "",
    val msisdn: String
)
