/*
 * Holds a number of radio options, four by default.
 */
package com.meldalio.tworld.scamshield.reusables

data class RadioOptions(
        val radioOptions: Int = 4
)
