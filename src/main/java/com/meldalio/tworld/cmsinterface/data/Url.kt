/*
 * Holds one non-null flag with no default, so every construction must supply it.
 */
package com.meldalio.tworld.cmsinterface.data

data class Url(
    val refsourceenabled: Boolean
)
