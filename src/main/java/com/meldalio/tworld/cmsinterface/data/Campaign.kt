/*
 * Holds an optional campaign auth header, null when none is given.
 */
package com.meldalio.tworld.cmsinterface.data

data class Campaign(
    val authHeader: String? = null
)
