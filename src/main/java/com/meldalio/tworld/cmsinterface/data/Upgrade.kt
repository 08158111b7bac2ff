/*
 * Wraps a single nullable Protection value, so callers must handle null.
 */
package com.meldalio.tworld.cmsinterface.data

data class Upgrade(
    val protection: Protection?
)
