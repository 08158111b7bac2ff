/*
 * Carries one required, non-null enabled flag with no default value.
 */
package com.meldalio.tworld.cmsinterface.data

data class Drive(
    val isEnabled: Boolean
)
