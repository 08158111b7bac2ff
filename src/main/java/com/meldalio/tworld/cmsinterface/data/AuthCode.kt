/*
 * Holds a single required flag saying whether the auth code is enabled.
 */
package com.meldalio.tworld.cmsinterface.data

data class AuthCode(
    val isEnabled: Boolean
) {
    /**
     * Writes the text explicitly, for example AuthCode(isEnabled=true).
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("AuthCode(")
            append("isEnabled").append('=').append(isEnabled)
            append(")")
        }.toString()
    }
}
