/*
 * Wraps one non-null isEnabled flag, which has no default.
 */
package com.meldalio.tworld.cmsinterface.data

data class Nbl(
    val isEnabled: Boolean
)
