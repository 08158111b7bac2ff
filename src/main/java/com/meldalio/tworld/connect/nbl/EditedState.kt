/*
 * An immutable value that pairs a name with an enabled flag.
 */
package com.meldalio.tworld.connect.nbl

data class EditedState(
    val name: String,
    val enabled: Boolean
)
