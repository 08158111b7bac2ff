/*
 * Wraps one nullable enabled flag with no default, so callers must pass it.
 */
package com.meldalio.tworld.cmsinterface.data

data class Change(
    val isenabled: Boolean?
)
