/*
 * Holds one nullable home flag that defaults to false when omitted.
 */
package com.meldalio.tworld.cmsinterface.data

data class HSI(val enableOnHome: Boolean? = false)
