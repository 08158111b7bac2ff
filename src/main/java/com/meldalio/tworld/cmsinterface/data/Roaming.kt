/*
 * Carries one non-null isEnabled flag with no default, so every construction must supply it.
 */
package com.meldalio.tworld.cmsinterface.data

data class Roaming(
    val isEnabled : Boolean
)
