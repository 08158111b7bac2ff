/*
 * Carries one optional insurance identifier string, which may be null.
 */
package com.meldalio.tworld.cmsinterface.data

data class Protection(
    val insuranceId: String?
)
