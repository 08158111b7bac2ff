/*
 * Wraps one nullable Change value, so readers must handle its absence.
 */
package com.meldalio.tworld.cmsinterface.data

data class ProgressionType(
    val change: Change?
)
