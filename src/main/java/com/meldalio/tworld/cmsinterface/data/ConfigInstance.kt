/*
 * Immutable name and version pair; both are plain strings, and no format is checked here.
 */
package com.meldalio.tworld.cmsinterface.data

data class ConfigInstance(
    val name: String,
    val version: String
)
