/*
 * Holds one nullable enabled flag that defaults to true when the constructor is called without it.
 */
package com.meldalio.tworld.cmsinterface.data

data class SectionHeaders(
    val enabled: Boolean? = true
)
