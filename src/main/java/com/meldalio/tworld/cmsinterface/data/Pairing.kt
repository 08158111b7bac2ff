/*
 * Wraps a single non-null boolean switch as a value-compared data class.
 */
package com.meldalio.tworld.cmsinterface.data

data class Pairing(
        val isEnabled: Boolean
)
