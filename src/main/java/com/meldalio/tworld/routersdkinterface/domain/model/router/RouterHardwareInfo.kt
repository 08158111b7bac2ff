/*
 * Manufacturer is required; model and serial fall back to "Unknown" when omitted.
 */
package com.meldalio.tworld.routersdkinterface.domain.model.router

data class RouterHardwareInfo(
    val manufacturer: String,
    val modelName: String = "Unknown",
    val serialNumber: String = "Unknown"
)
