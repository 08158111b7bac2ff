/*
 * Carries one nullable showscanner flag with no default, so callers must pass it.
 */
package com.meldalio.tworld.cmsinterface.data

data class EID(
    val showscanner: Boolean?,
)
