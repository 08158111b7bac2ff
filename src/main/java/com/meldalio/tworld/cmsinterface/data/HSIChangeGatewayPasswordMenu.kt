/*
 * Holds password rules; only the Nokia maximum length is required, while enabled defaults to true.
 */
package com.meldalio.tworld.cmsinterface.data

data class HSIChangeGatewayPasswordMenu(
        val minimumPasswordLength: Int?,
        val invalidCharactersRegex: String?,
        val maximumPasswordLengthOtherRouters: Int?,
        val maximumPasswordLengthNokiaRouter: Int,
        val enabled: Boolean = true
)
