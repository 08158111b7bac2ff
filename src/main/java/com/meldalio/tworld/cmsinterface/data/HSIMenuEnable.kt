/*
 * Holds an enabled flag, true by default, and two password rules kept as unparsed strings.
 */
package com.meldalio.tworld.cmsinterface.data

data class HSIMenuEnable(
    val enabled:Boolean = true,
    val maximumPasswordLengthOtherRouters: String,
    val invalidCharactersRegex: String
)
