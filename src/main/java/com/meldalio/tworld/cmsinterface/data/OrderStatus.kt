/*
 * Pairs a nullable enable switch with a nullable deeplink string, and either may be null.
 */
package com.meldalio.tworld.cmsinterface.data

data class OrderStatus(
    val isenabled: Boolean?,
    val deeplink: String?
)
