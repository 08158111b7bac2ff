/*
 * Holds one nullable flag that is false when the constructor omits it.
 */
package com.meldalio.tworld.cmsinterface.data

class AdditionalMenuSettings(
    val isEmploymentVerificationAvailable: Boolean? = false
)
