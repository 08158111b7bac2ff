/*
 * Wraps one enablement setting stored as a nullable string, not a boolean.
 */
package com.meldalio.tworld.cmsinterface.data

data class UniversalLinks(
    val isEnabled: String?
)
