/*
 * Lists seven status values for an ICCID, from INSTALLED through ERROR.
 */
package com.valsaro.prospectexperience.domain.model.esim

enum class ICCIDStatus {
    INSTALLED,
    RELEASED,
    DOWNLOADED,
    ALLOCATED,
    AVAILABLE,
    UNAVAILABLE,
    ERROR
}
